package app.ui.dialog;

import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The courage wand offer: its buy button asks to confirm and then buys the wand for diamonds
 * (EggPurchaseRunnable). The redeem prompt (RedeemCallback) closes this dialog through the same
 * holder.
 */
public class CourageWandDialog extends BaseDialog {

    PopupManager parent;
    RedeemDialogHolder holder = new RedeemDialogHolder(this);

    public CourageWandDialog(PopupManager parent) {
        super(parent.getSkin());
        this.parent = parent;
        TextButton buyButton = new TextButton(AnimationPlayer.getText("text_purchase"), skin);
        buyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                PurchaseContext context = new PurchaseContext(ServiceLocator.get().getInstance(ProfileManager.class), holder);
                CourageWandDialog.this.parent.showDialogWithRunnable(AnimationPlayer.getText("text_courage_wand_name"), new EggPurchaseRunnable(context));
            }
        });
        setContent(buyButton, 90, 150, 40, 150);
        setDialogSize(600, 300);
        setTitleText(AnimationPlayer.getText("text_courage_wand_name"));
    }
}
