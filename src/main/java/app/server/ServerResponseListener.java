package app.server;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

/**
 * Receives libGDX network callbacks and moves all of them to the application thread with
 * Gdx.app.postRunnable, so user callbacks and event bus posts run there. The owner, callback and
 * flag are final and shared with the task objects.
 */
class ServerResponseListener implements Net.HttpResponseListener {
    final CheatClient owner;
    final ResponseCallback callback;
    final boolean showLoading;

    ServerResponseListener(CheatClient owner, ResponseCallback callback, boolean showLoading) {
        this.owner = owner;
        this.callback = callback;
        this.showLoading = showLoading;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse response) {
        // The body is read here, inside the listener call and before the task is posted.
        final String result = response.getResultAsString();
        if (CheatClient.DEBUG)
            System.out.println("result=" + result);

        // Status -1 skips handleResponse entirely; SuccessTask only calls onSuccess, with no body
        // parsing and no 10055 event.
        if (response.getStatus().getStatusCode() == -1) {
            Gdx.app.postRunnable(new SuccessTask(this, response));
        } else {
            Gdx.app.postRunnable(new ResponseTask(this, response, result));

        }

    }

    @Override
    public void failed(Throwable t) {
        Gdx.app.postRunnable(new FailureTask(this, t));
    }

    @Override
    public void cancelled() {
        Gdx.app.postRunnable(new CancelTask(this));
    }
}
