/*
 * Back-key handler that GameStage adds on show. On key-up of code 4 or 131, when the HUD allows
 * exit, it shows an exit confirmation running ExitTask. It returns false, so the key still reaches
 * other input processors.
 */
package b.f.a.a.screens;

import app.codes.GameConfig;
import app.game.ExitTask;
import app.pay.AnimationPlayer;

import com.badlogic.gdx.InputAdapter;

class KeyExitListener extends InputAdapter {
    final GameStage owner;

    KeyExitListener(GameStage owner) {
        this.owner = owner;
    }

    @Override
    public boolean keyUp(int keyCode) {
        // back key (4) or key code 131
        if (keyCode == 4 || keyCode == 131) {
            if (owner.hud.canExit) {
                if (!GameConfig.showFps || !owner.game.getPlatform().isLoggedIn()) {
                    owner.game.getMainMenu().showDialogWithRunnable(AnimationPlayer.getText("tip_exit_game"), new ExitTask(owner.game));
                }
            }
        }
        return false;
    }
}
