/*
 * Takes the result of a date pick for the calendar panel. A date that passes the time check
 * refreshes the panel and becomes the synced time. A rejected or null date adds one to the
 * profile's invalid time count. Event 1007 is posted after every outcome.
 */
package app.ui.dialog;

import app.battle.state.PlayerState2;
import app.codes.DatePickCallback;
import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;

import java.util.Calendar;

class DatePickHandler implements DatePickCallback {
    final CalendarPanel owner;
    final PlayerState2 state;

    DatePickHandler(CalendarPanel calendarPanel, PlayerState2 playerState2) {
        owner = calendarPanel;
        state = playerState2;
    }

    @Override
    public void onDatePicked(Calendar calendar) {
        // Cleared before anything else, so the panel leaves its picking state whichever branch
        // runs below.
        owner.pickingDate = false;
        if (calendar != null) {
            owner.dateButton.setVisible(false);
            if (!state.hasTimeError(calendar.getTimeInMillis())) {
                owner.refreshCalendar();
                owner.updateView();
                // The synced time is stored only for a date that hasTimeError accepts. Rejected
                // dates also show the screen's sync warning.
                state.syncedTime = calendar.getTimeInMillis();
            } else {
                ProfileManager gameData = ServiceLocator.get().getInstance(ProfileManager.class);
                gameData.player.invalidTimeCount++;
                owner.screen.showSyncWarning();
            }
        } else {
            // A null calendar means no date came back. It is counted like a rejected date, but no
            // warning is shown and the date button stays as it was.
            ProfileManager gameData = ServiceLocator.get().getInstance(ProfileManager.class);
            gameData.player.invalidTimeCount++;
        }
        ServiceLocator.get().getInstance(EventBus.class).post(1007, null);
    }
}
