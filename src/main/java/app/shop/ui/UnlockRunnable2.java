/*
 * Runnable that switches a battle that is not finished into fast mode: it stores the flag in the
 * player profile, checks the speed button, sets the global DebugFlags flag, tints the speed icon
 * and raises the time scale to 1.6. Once PlayerState2 reports finished, running it changes
 * nothing.
 */
package app.shop.ui;

import com.badlogic.gdx.graphics.Color;
import app.battle.state.PlayerState2;
import app.codes.AppComponent;
import app.codes.DebugFlags;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import b.f.a.a.screens.GameStage;

class UnlockRunnable2 implements Runnable {
    final GameStage screen;
    final ProfileManager gameState;
    final AppComponent effects;

    UnlockRunnable2(GameStage screen, ProfileManager profile, AppComponent component) {
        this.screen = screen;
        this.gameState = profile;
        this.effects = component;
    }

    @Override
    public void run() {
        PlayerState2 gameState1 = ServiceLocator.get().getInstance(PlayerState2.class);
        if (!gameState1.finished) {
            this.gameState.player.fastMode = true;
            this.screen.controls.speedButton.setChecked(true);
            DebugFlags.fastMode = true;
            this.screen.controls.speedIcon.setColor(Color.valueOf("3bd1ff"));
            this.effects.setTimeScale(1.6f);
        }
    }
}
