/*
 * Runnable that dismisses its Popup, then plays the popup's sound at the player's effects volume
 * only while sound effects are on.
 */
package app.game.ui.effects;

import app.codes.MusicPlayer;
import app.core.ServiceLocator;

class PlaySoundOnDismiss implements Runnable {
    final Popup owner;

    PlaySoundOnDismiss(Popup d) {
        owner = d;
    }

    @Override
    public void run() {
        owner.dismiss();
        MusicPlayer player = ServiceLocator.get().getInstance(MusicPlayer.class);
        if (player.isSfxOn()) {
            owner.sound.play(player.getSfxVolume());
        }
    }
}
