/*
 * Runs the courage-wand purchase for a PurchaseContext. When the player's tryConsume(18000, 15)
 * succeeds, it grants the wand, 1000 diamonds and 500 of item 5002, sets the wand cooldown to -1,
 * closes the dialog, plays sounds, shows a tip and posts event 1016. Otherwise it asks the popup
 * manager to show its diamond tip.
 */
package app.ui.dialog;

import app.codes.MusicPlayer;
import app.pay.AnimationPlayer;
import app.core.EventBus;
import app.core.ServiceLocator;

class EggPurchaseRunnable implements Runnable {

    final PurchaseContext owner;

    EggPurchaseRunnable(PurchaseContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Nothing is granted unless tryConsume succeeds.
        if (owner.profile.player.tryConsume(18000, 15)) {
            owner.profile.player.hasCourageWand = true;
            owner.profile.player.addDiamonds(1000, 4);
            owner.profile.player.addItem(5002, 500);
            owner.profile.player.wandCooldown = -1f;

            // The dialog is reached through the context's holder, which must already point at it.
            owner.holder.dialog.hide();
            ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_purchase_egg.mp3");
            AnimationPlayer.showTip(AnimationPlayer.format("tip_get_something", new Object[]{AnimationPlayer.getText("text_courage_wand_name")}));

            EventBus eventBus = ServiceLocator.get().getInstance(EventBus.class);
            eventBus.post(1016, null);

            ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_purchase_diamond.mp3");
        }
        else {
            owner.holder.dialog.parent.showDiamondTip();
        }
    }
}
