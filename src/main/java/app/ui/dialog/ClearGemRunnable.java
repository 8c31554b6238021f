package app.ui.dialog;

import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;

/**
 * Confirm of "clear the gems?": the gems are cleared once (the clear button then does nothing).
 */
class ClearGemRunnable implements Runnable {

    final ConfirmClickListener owner;
    final ProfileManager profile;

    ClearGemRunnable(ConfirmClickListener owner, ProfileManager profile) {
        this.owner = owner;
        this.profile = profile;
    }

    @Override
    public void run() {
        profile.player.gemCleared = true;
        owner.owner.clearButton.setDisabled(true);
        ServiceLocator.get().getInstance(EventBus.class).post(1007, null);
    }
}
