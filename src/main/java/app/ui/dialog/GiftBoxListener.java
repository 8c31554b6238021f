/*
 * Handles the gift box dialog's buy button. When feature flag 32 is not disabled, it hides the
 * dialog and starts a purchase of store item "giftbox2" if the store has it. Otherwise it leaves
 * the dialog open and shows the tip saying in-app purchase is disabled. Clicks on other actors are
 * ignored.
 */
package app.ui.dialog;

import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.server.FeatureFlags;
import app.data.OrderInfo;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class GiftBoxListener extends ClickListener {
    final GiftBoxDialog owner;

    GiftBoxListener(GiftBoxDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor target = event.getListenerActor();
        if (target == this.owner.buyButton && !FeatureFlags.isDisabled(32)) {
            // The dialog is hidden before the lookup, so a missing item closes it without starting
            // a purchase.
            this.owner.hide();
            OrderInfo.ItemDef item = ServiceLocator.get().getInstance(ProfileManager.class).stores.getItem("giftbox2");
            if (item != null) {
                AnimationPlayer.purchase(item);
            }
        } else if (target == this.owner.buyButton) {
            this.owner.game.getGame().getMessages().showTip(AnimationPlayer.getText("tip_game_state_disable_iap"));
        }
    }
}
