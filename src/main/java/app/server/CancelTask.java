package app.server;

import app.core.EventBus;
import app.core.ServiceLocator;

/**
 * Runs on the application thread after a request is cancelled. It posts event 10055 when the
 * request showed loading, pairing with the 10054 that sendRequest posts, then tells the callback
 * if there is one.
 */
class CancelTask implements Runnable {
    final ServerResponseListener owner;

    CancelTask(ServerResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.showLoading) {
            ServiceLocator.get().getInstance(EventBus.class).post(10055, null);
        }

        if(null != owner.callback) {
            owner.callback.cancelled();
        }
    }
}
