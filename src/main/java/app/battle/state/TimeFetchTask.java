package app.battle.state;

import app.core.ServiceLocator;
import app.util.TimeSync;

/**
 * Asks the time server for its time, so that the battle clock check (PlayerState2.tickSession) has a server time the
 * next time it runs.
 */
class TimeFetchTask implements Runnable {

    final PlayerState2 owner;

    TimeFetchTask(PlayerState2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ServiceLocator.get().getInstance(TimeSync.class).fetch(false);
    }
}
