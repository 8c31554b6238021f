package app.server;

import com.badlogic.gdx.Net;

/**
 * Carries one request's arguments onto the thread started in sendRequest; run does nothing but
 * call CheatClient.dispatchRequest with them.
 */
class RequestTask implements Runnable {
    final CheatClient owner;
    final Net.HttpRequest request;
    final boolean showLoading;
    final ResponseCallback respCallback;

    RequestTask(CheatClient owner, Net.HttpRequest request, boolean showLoading, ResponseCallback respCallback) {
        this.owner = owner;
        this.request = request;
        this.showLoading = showLoading;
        this.respCallback = respCallback;
    }

    @Override
    public void run() {
        owner.dispatchRequest(request, showLoading, respCallback);
    }
}
