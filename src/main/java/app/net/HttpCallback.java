package app.net;

import app.server.ResponseCallback;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Base of the pay checks' server callbacks: the server's answer (onPaySuccess), its plain reply that asks for the
 * request again (onVerifySuccess), a timeout (onTimeout), a cancel and a failure.
 */
public abstract class HttpCallback implements ResponseCallback {

    /** The checked reply's data (code 0): paySuccess. */
    public abstract void onPaySuccess(Net.HttpResponse response, JsonValue json);

    /** A plain reply (scc 1) with nothing checked yet; subclasses send the request again. */
    public void onVerifySuccess(Net.HttpResponse response, JsonValue json) {
    }

    /** No answer in time (status -1). */
    public void onTimeout(Net.HttpResponse response) {
    }

    @Override
    public void onSuccess(Net.HttpResponse response) {
        onTimeout(response);
    }

    @Override
    public void onSuccessWithData(Net.HttpResponse response, JsonValue root) {
        onVerifySuccess(response, root);
    }

    @Override
    public void onComplete(Net.HttpResponse response) {
    }

    @Override
    public void onCompleteWithData(Net.HttpResponse response, JsonValue root) {
        onPaySuccess(response, root);
    }

    @Override
    public void cancelled() {
    }

    @Override
    public void failed(Throwable t) {
    }
}
