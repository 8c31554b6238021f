/*
 * Runnable that releases the screen's input lock and then posts event 1033 with no payload to the
 * EventBus.
 */
package app.game.ui.effects;

import app.core.EventBus;
import app.core.ServiceLocator;

class ResumeRunnable implements Runnable {
    final GameScreen screen;

    ResumeRunnable(GameScreen screen1) {
        this.screen = screen1;
    }

    @Override
    public void run() {
        this.screen.inputLock.setEnabled(false);
        ServiceLocator.get().getInstance(EventBus.class).post(1033, null);
    }
}
