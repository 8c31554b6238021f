/*
 * Handles the fetched internet time, hiding the upgrade tip dialog in every case. A null Calendar,
 * or a time PlayerState2 reports as an error, only shows a tip. An accepted time dispatches
 * BattleEvent 19 and is stored as syncedTime.
 */
package app.ui.dialog;

import app.battle.state.PlayerState2;
import app.codes.AppComponent;
import app.codes.DatePickCallback;
import app.event.BattleEvent;
import app.pay.AnimationPlayer;
import app.core.ServiceLocator;
import java.util.Calendar;

class TimeSyncCallback implements DatePickCallback {

    final TimeCheckRunnable owner;

    TimeSyncCallback(TimeCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onDatePicked(Calendar cal) {
        owner.owner.dialog.parent.upgradeTipDialog.hide();
        if (cal == null) {
            AnimationPlayer.showTip(AnimationPlayer.getText("tip_cannot_get_internet_time"));
        }
        else {
            PlayerState2 data = ServiceLocator.get().getInstance(PlayerState2.class);
            if (data.hasTimeError(cal.getTimeInMillis())) {
                AnimationPlayer.showTip(AnimationPlayer.getText("tip_sync_time_error"));
            }
            else {
                // The event is dispatched before syncedTime is stored.
                BattleEvent uiEvent = BattleEvent.create(19);
                ServiceLocator.get().getInstance(AppComponent.class).dispatcher.dispatch(uiEvent);
                data.syncedTime = cal.getTimeInMillis();
            }
        }
    }
}
