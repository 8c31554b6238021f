package app.codes;

import app.core.EventBus;
import app.core.ServiceLocator;

/**
 * Confirm of "share to get 100 diamonds": the game is shared and the 100 diamonds are given; the
 * offer is then used up (PlayerData.canShareForDiamonds).
 */
class ShareForDiamondsAction implements Runnable {

    final PopupManager popups;

    ShareForDiamondsAction(PopupManager popups) {
        this.popups = popups;
    }

    @Override
    public void run() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        popups.game.getPlatform().shareApp();
        profile.player.shareRewardReady = false;
        profile.player.addDiamonds(100, 0);
        ServiceLocator.get().getInstance(EventBus.class).post(1016, null);
    }
}
