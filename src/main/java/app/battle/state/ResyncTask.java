package app.battle.state;

import app.core.ServiceLocator;
import app.util.TimeSync;

/**
 * Re-syncs the clock (PlayerState2.checkSync): a new request to the time server, even if one is still out.
 */
class ResyncTask implements Runnable {

    final PlayerState2 owner;

    ResyncTask(PlayerState2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ServiceLocator.get().getInstance(TimeSync.class).resync();
    }
}
