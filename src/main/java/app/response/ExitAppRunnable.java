/*
 * Calls Gdx.app.exit. DelayedExitRunnable posts it so that the exit call happens on the render
 * thread, not on the sleeping thread.
 */
package app.response;

import com.badlogic.gdx.Gdx;

class ExitAppRunnable implements Runnable {

    final DelayedExitRunnable owner;

    ExitAppRunnable(DelayedExitRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        Gdx.app.exit();
    }
}
