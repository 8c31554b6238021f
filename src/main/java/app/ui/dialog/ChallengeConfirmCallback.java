package app.ui.dialog;

import app.codes.AppComponent;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import java.util.Calendar;
import java.util.Locale;

/**
 * Confirm of "challenge again now?": pays the 100 diamonds the prompt shows and starts the
 * challenge, recording its half day as a free start does; without the diamonds the diamond tip is
 * shown.
 */
class ChallengeConfirmCallback implements Runnable {

    final VestigeDialog owner;
    final ProfileManager profile;

    ChallengeConfirmCallback(VestigeDialog owner, ProfileManager profile) {
        this.owner = owner;
        this.profile = profile;
    }

    @Override
    public void run() {
        if (profile.player.tryConsume(100, 0)) {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(ServiceLocator.get().getInstance(AppComponent.class).getServerTime());
            owner.beginChallenge(profile, calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY));
        } else {
            owner.screen.showDiamondTip();
        }
    }
}
