/*
 * Handles the result of a CalendarPanel date pick. It always clears the panel's pickingDate flag
 * and then posts event 1007. A pick with no date counts as an invalid time. A date that
 * hasTimeError rejects also counts as invalid and shows a sync warning. Any other date refreshes
 * the panel and is stored as syncedTime.
 */
package app.ui.dialog;

import app.battle.state.PlayerState2;
import app.codes.DatePickCallback;
import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;
import java.util.Calendar;

class CalendarDateCallback implements DatePickCallback {
    CalendarDateCallback(CalendarPanel panel, PlayerState2 player, ProfileManager profile) {
        this.panel = panel;
        this.calendarStore = player;
        this.host = profile;
    }
    @Override
    public void onDatePicked(Calendar cal) {
        panel.pickingDate = false;
        if (cal != null) {
            panel.dateButton.setVisible(false);
            if (!calendarStore.hasTimeError(cal.getTimeInMillis())) {
                // refreshCalendar and updateView run before syncedTime is assigned, so during them
                // it still holds the previous time.
                panel.refreshCalendar();
                panel.updateView();
                calendarStore.syncedTime = cal.getTimeInMillis();
            } else {
                host.player.invalidTimeCount++;
                panel.screen.showSyncWarning();
            }
        } else {
            host.player.invalidTimeCount++;
        }
        ServiceLocator.get().getInstance(EventBus.class).post(1007, null);
    }
    
    final CalendarPanel panel;
    final PlayerState2 calendarStore;
    final ProfileManager host;
}
