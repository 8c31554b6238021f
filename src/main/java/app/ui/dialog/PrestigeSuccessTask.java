/*
 * Runs once a prestige succeeds. While the battle state is active it only shows a tip. Otherwise
 * it shows the success message and plays the prestige sound. The popup manager is reached through
 * the prestige click listener's owner.
 */
package app.ui.dialog;

import app.battle.state.PlayerState2;
import app.pay.AnimationPlayer;
import app.codes.MusicPlayer;
import app.core.ServiceLocator;

class PrestigeSuccessTask implements Runnable {
    final PrestigeClickListener owner;

    PrestigeSuccessTask(PrestigeClickListener click) {
        owner = click;
    }

    @Override
    public void run() {
        PlayerState2 state = ServiceLocator.get().getInstance(PlayerState2.class);
        if (state.active) {
            String message = AnimationPlayer.getText("tip_cannot_prestige_in_battle");
            owner.owner.screenManager.getGame().getMessages().showTip(message);
            return;
        }
        owner.owner.screenManager.getGame().getMessages().showSuccess();
        ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_prestige.mp3");
    }
}
