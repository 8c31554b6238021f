package app.ui.dialog;

import app.codes.MusicPlayer;
import app.core.ServiceLocator;

/**
 * Performs the redeem: it calls the game controller's prestige, hides the holder's dialog and
 * plays the prestige sound, in that order.
 */
class RedeemRunnable implements Runnable {

    final RedeemCallback owner;

    RedeemRunnable(RedeemCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.dialog.parent.getGame().getController().prestige();
        owner.owner.dialog.hide();
        ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_prestige.mp3");
    }
}
