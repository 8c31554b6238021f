/*
 * Sleeps ten seconds on its own thread, then posts ExitAppRunnable so that Gdx.app.exit runs on
 * the application's render thread. An interrupt only prints a stack trace, and the exit still
 * follows.
 */
package app.response;

import com.badlogic.gdx.Gdx;

class DelayedExitRunnable implements Runnable {

    final DelayedExitHandler owner;

    DelayedExitRunnable(DelayedExitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        try {
            Thread.sleep(10000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Gdx.app.postRunnable(new ExitAppRunnable(this));
    }
}
