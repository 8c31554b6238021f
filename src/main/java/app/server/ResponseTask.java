package app.server;

import com.badlogic.gdx.Net;

import app.core.EventBus;
import app.core.ServiceLocator;

/**
 * Runs on the application thread with a finished response body. It posts event 10055 first when
 * loading was shown, so any error events from handleResponse follow it. It then hands the body to
 * CheatClient.handleResponse, turning any exception into callback.failed.
 */
class ResponseTask implements Runnable {
    final ServerResponseListener owner;
    final Net.HttpResponse response;
    final String result;

    ResponseTask(ServerResponseListener owner, Net.HttpResponse response, String result) {
        this.owner = owner;
        this.response = response;
        this.result = result;
    }

    @Override
    public void run() {
        if(owner.showLoading) {
            ServiceLocator.get().getInstance(EventBus.class).post(10055, null);
        }

        try {
            owner.owner.handleResponse(response, result, owner.callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (null != owner.callback) {
                owner.callback.failed(e);
            }
        }
    }
}
