package app.codes;

import app.core.EventBus;
import app.core.ServiceLocator;

/**
 * Confirm of "share to get 100 diamonds": the game is shared and the 100 diamonds are given.
 */
class ShareForDiamondsAction implements Runnable {

    final PopupManager popups;

    ShareForDiamondsAction(PopupManager popups) {
        this.popups = popups;
    }

    @Override
    public void run() {
        popups.game.getPlatform().shareApp();
        ServiceLocator.get().getInstance(ProfileManager.class).player.addDiamonds(100, 0);
        ServiceLocator.get().getInstance(EventBus.class).post(1016, null);
    }
}
