package app.server;

import app.core.EventBus;
import app.core.ServiceLocator;

/**
 * Runs on the application thread after a transport failure. It posts event 10055 when loading was
 * shown, then passes the error to the callback if one was given.
 */
class FailureTask implements Runnable {
    final ServerResponseListener owner;
    final Throwable error;
    FailureTask(ServerResponseListener owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if(owner.showLoading) {
            ServiceLocator.get().getInstance(EventBus.class).post(10055, null);
        }

        if(null != owner.callback) {
            owner.callback.failed(error);
        }
    }
}
