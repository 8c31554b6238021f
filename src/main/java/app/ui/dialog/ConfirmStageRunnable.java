package app.ui.dialog;

import app.codes.AppComponent;
import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.event.BattleEvent;

/**
 * Confirm of "start this stage?": the settings close and the battle of the current stage starts
 * (battle event 3, as the vestige challenge starts its chapter).
 */
class ConfirmStageRunnable implements Runnable {

    final ConfirmClickListener owner;
    final ProfileManager profile;

    ConfirmStageRunnable(ConfirmClickListener owner, ProfileManager profile) {
        this.owner = owner;
        this.profile = profile;
    }

    @Override
    public void run() {
        owner.owner.hide();
        BattleEvent battleEvent = BattleEvent.create(3);
        battleEvent.chapterId = owner.owner.currentStage.id;
        ServiceLocator.get().getInstance(AppComponent.class).dispatcher.dispatch(battleEvent);
        ServiceLocator.get().getInstance(EventBus.class).post(1008, null);
    }
}
