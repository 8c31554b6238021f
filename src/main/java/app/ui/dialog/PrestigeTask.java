/*
 * Starts a prestige. While the battle state is active it only shows a tip. Otherwise it builds a
 * type 11 server request with the player's id and hero id, and sends it through the pay tracker.
 * PrestigeResponseCallback handles the reply and keeps this task as its owner.
 */
package app.ui.dialog;

import app.battle.state.PlayerState2;
import app.battle.state.ServerRequest;
import app.codes.ProfileManager;
import app.pay.AnimationPlayer;
import app.pay.PayTracker;
import app.core.ServiceLocator;

class PrestigeTask implements Runnable {
    final ProfileManager gameData;
    final PrestigeClickListener owner;

    PrestigeTask(PrestigeClickListener click, ProfileManager profileManager) {

        owner = click;
        gameData = profileManager;
    }

    @Override
    public void run() {
        PlayerState2 state = ServiceLocator.get().getInstance(PlayerState2.class);
        // This is the same battle check as in PrestigeSuccessTask, so no request is sent during a
        // battle.
        if (state.active) {
            String message = AnimationPlayer.getText("tip_cannot_prestige_in_battle");
            owner.owner.screenManager.getGame().getMessages().showTip(message);
            return;
        }
        PayTracker tracker = ServiceLocator.get().getInstance(PayTracker.class);
        ServerRequest prestigeRequest = new ServerRequest(11);
        prestigeRequest.playerId = gameData.player.getPlayerId();
        prestigeRequest.heroId = gameData.player.getHeroId();
        tracker.send(prestigeRequest, true, new PrestigeResponseCallback(this));
    }
}
