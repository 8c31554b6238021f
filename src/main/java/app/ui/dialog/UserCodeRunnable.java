package app.ui.dialog;

import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;

/**
 * The server accepted the hero name: the name and the user code it answered are kept in the save
 * and the name dialog closes.
 */
class UserCodeRunnable implements Runnable {

    final HeroNameListener owner;
    final String userCode;

    UserCodeRunnable(HeroNameListener owner, String userCode) {
        this.owner = owner;
        this.userCode = userCode;
    }

    @Override
    public void run() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        profile.player.nickname = owner.name;
        profile.player.accountCode = userCode;
        owner.owner.hide();
        ServiceLocator.get().getInstance(EventBus.class).post(1007, null);
    }
}
