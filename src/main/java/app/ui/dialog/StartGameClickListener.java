/*
 * Handles the start button of a StartGameDialog and ignores clicks from any other actor. It tells
 * the platform a match is starting only when the rank value is above 1 or a ticket is held, the
 * player is connected, and the player is ready. In every case it then clears the pending-start
 * flag, hides the dialog, plays the click, dispatches battle event 20 and posts event 1024.
 */
package app.ui.dialog;

import app.battle.state.PlayerState2;
import app.codes.AppComponent;
import app.codes.DebugFlags;
import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.event.BattleEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StartGameClickListener extends ClickListener {
    final StartGameDialog dialog;

    StartGameClickListener(StartGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        if (inputEvent.getListenerActor() == this.dialog.startButton) {
            PlayerState2 battleState = ServiceLocator.get().getInstance(PlayerState2.class);
            ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
            if ((battleState.rank.value > 1 || battleState.tickets > 0) && battleState.connected && profile.player.isReady()) {
                this.dialog.screen.getGame().getPlatform().onMatchStart();
            }
            DebugFlags.pendingStart = false;
            this.dialog.hide();
            ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
            BattleEvent battleEvent = BattleEvent.create(20);
            ServiceLocator.get().getInstance(AppComponent.class).dispatcher.dispatch(battleEvent);
            ServiceLocator.get().getInstance(EventBus.class).post(1024, null);
        }
    }
}
