/*
 * Runs on the application thread for status -1 responses and only forwards the response to the
 * callback's onSuccess.
 */
package app.server;

import com.badlogic.gdx.Net;

class SuccessTask implements Runnable {
    final ServerResponseListener owner;
    final Net.HttpResponse response;
    SuccessTask(ServerResponseListener owner, Net.HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if(null != owner.callback) {
            owner.callback.onSuccess(response);
        }
    }
}
