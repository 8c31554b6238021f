/*
 * Runnable that, when run, posts event code 1033 with a null payload to the shared EventBus.
 */
package app.game.ui.effects;

import app.core.EventBus;
import app.core.ServiceLocator;

class BlockRunnable implements Runnable {
    final GameScreen screen;

    BlockRunnable(GameScreen screen1) {
        this.screen = screen1;
    }

    @Override
    public void run() {
        ServiceLocator.get().getInstance(EventBus.class).post(1033, null);
    }
}
