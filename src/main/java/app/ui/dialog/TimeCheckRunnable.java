/*
 * Starts the time check. When AnimationPlayer is enabled, it fetches internet time and leaves the
 * outcome to TimeSyncCallback. Otherwise it hides the upgrade tip dialog and dispatches
 * BattleEvent 19 at once.
 */
package app.ui.dialog;

import app.codes.AppComponent;
import app.event.BattleEvent;
import app.pay.AnimationPlayer;
import app.core.ServiceLocator;

class TimeCheckRunnable implements Runnable {

    final TimeSyncHolder owner;

    TimeCheckRunnable(TimeSyncHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (AnimationPlayer.isEnabled()) {
            AnimationPlayer.fetchInternetTime(new TimeSyncCallback(this), true);
        }
        else {
            owner.dialog.parent.upgradeTipDialog.hide();
            BattleEvent uiEvent = BattleEvent.create(19);
            ServiceLocator.get().getInstance(AppComponent.class).dispatcher.dispatch(uiEvent);
        }
    }
}
