package app.server;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Receives the outcome of a request. onSuccess covers status -1, onSuccessWithData covers scc 1,
 * onComplete and onCompleteWithData end instruction handling, and cancelled and failed report
 * transport problems.
 */
public interface ResponseCallback {
    void onSuccess(Net.HttpResponse response);
    void onSuccessWithData(Net.HttpResponse response, JsonValue root);
    void onComplete(Net.HttpResponse response);
    void onCompleteWithData(Net.HttpResponse response, JsonValue root);
    void cancelled();
    void failed(Throwable t);
}
