package app.codes;

import com.badlogic.gdx.Gdx;

/**
 * The anti-addiction forced exit: ends the game and tells the platform.
 */
class ExitGameAction implements Runnable {

    final PopupManager popups;

    ExitGameAction(PopupManager popups) {
        this.popups = popups;
    }

    @Override
    public void run() {
        Gdx.app.exit();
        popups.game.getPlatform().exitGame();
    }
}
