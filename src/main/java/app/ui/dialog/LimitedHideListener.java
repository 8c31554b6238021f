package app.ui.dialog;

import app.pay.WxNativePay;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Handles the close button of AdPromptDialog.
 */
class LimitedHideListener extends ClickListener {

    final AdPromptDialog owner;

    LimitedHideListener(AdPromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor button = event.getListenerActor();
        if (button == owner.closeButton) {
            // 最多响应 20 次
            if (owner.clickCount++ < 20) {
                // Hidden on each accepted click, so a further click needs the button shown again
                // elsewhere.
                owner.closeButton.setVisible(false);
                ServiceLocator.get().getInstance(WxNativePay.class).checkPayment(true);
            }
        }
    }
}
