package b.f.a.a.screens;

import com.badlogic.gdx.Gdx;

/**
 * The exit dialog's confirm action: quits, then runs the platform's exit hook, as app.game.ExitTask does.
 */
class ExitConfirm implements Runnable {

    final KeyExitListener owner;

    ExitConfirm(KeyExitListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Gdx.app.exit();
        owner.owner.game.getPlatform().exitGame();
    }
}
