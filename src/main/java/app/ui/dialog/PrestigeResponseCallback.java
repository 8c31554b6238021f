package app.ui.dialog;

import app.server.ResponseCallback;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The server's answer to the prestige request (PrestigeTask): an answer with data
 * ends as a confirmed prestige does (PrestigeSuccessTask, on the GL thread).
 */
class PrestigeResponseCallback implements ResponseCallback {

    final PrestigeTask owner;

    PrestigeResponseCallback(PrestigeTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Net.HttpResponse response) {
    }

    @Override
    public void onSuccessWithData(Net.HttpResponse response, JsonValue root) {
        Gdx.app.postRunnable(new PrestigeSuccessTask(owner.owner));
    }

    @Override
    public void onComplete(Net.HttpResponse response) {
    }

    @Override
    public void onCompleteWithData(Net.HttpResponse response, JsonValue root) {
        Gdx.app.postRunnable(new PrestigeSuccessTask(owner.owner));
    }

    @Override
    public void cancelled() {
    }

    @Override
    public void failed(Throwable t) {
    }
}
