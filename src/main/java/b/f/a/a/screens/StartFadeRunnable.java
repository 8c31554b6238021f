/*
 * Fades the loading screen's logo out over half a second, then runs StartLoadRunnable to finish
 * loading.
 */
package b.f.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class StartFadeRunnable implements Runnable {

    final LoadingScreen screen;

    StartFadeRunnable(LoadingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.logo.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.run(new StartLoadRunnable(this))));
    }
}
