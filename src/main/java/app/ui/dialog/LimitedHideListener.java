/*
 * Reacts only to clicks on the payment dialog's OK button. It hides the button and asks
 * PaymentManager to check the payment, up to twenty times, counted in the dialog's retryCount.
 */
package app.ui.dialog;

import app.pay.PaymentManager;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Handles the OK button of QrPaymentDialog, as ClickCountListener does.
 */
class LimitedHideListener extends ClickListener {

    final QrPaymentDialog owner;

    LimitedHideListener(QrPaymentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor button = event.getListenerActor();
        if (button == owner.okButton) {
            // 最多响应 20 次
            if (owner.retryCount++ < 20) {
                owner.okButton.setVisible(false);
                ServiceLocator.get().getInstance(PaymentManager.class).checkPayment(true);
            }
        }
    }
}
