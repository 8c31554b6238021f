/*
 * Routes a transfer-code reply from the server back to TransferCodeDialog: both callbacks that
 * carry data pass the parsed JSON root, together with the queried code, to handleTransferResponse,
 * while a thrown failure becomes an on-screen tip.
 */
package app.ui.dialog;

import app.core.EventBus;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.server.ResponseCallback;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The server's answer to a transfer code query: the data goes to the dialog; a timeout (status -1)
 * and a network failure are reported.
 */
class TransferResponseCallback implements ResponseCallback {

    final TransferCodeDialog owner;
    /**
     * The queried code, handed to the dialog along with the reply.
     */
    final String code;

    TransferResponseCallback(TransferCodeDialog owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onSuccess(Net.HttpResponse response) {
        // A reply without JSON data posts the HTTP timeout text as a message event.
        ServiceLocator.get().getInstance(EventBus.class).post(AnimationPlayer.MESSAGE_EVENT, AnimationPlayer.getText("text_http_timeout"));
    }

    @Override
    public void onSuccessWithData(Net.HttpResponse response, JsonValue root) {
        owner.handleTransferResponse(root, code);
    }

    @Override
    public void onComplete(Net.HttpResponse response) {
    }

    @Override
    public void onCompleteWithData(Net.HttpResponse response, JsonValue root) {
        owner.handleTransferResponse(root, code);
    }

    @Override
    public void cancelled() {
    }

    @Override
    public void failed(Throwable t) {
        // The exception's message fills the tip_network_exception template.
        owner.screenManager.getGame().getMessages().showTip(AnimationPlayer.format("tip_network_exception", t.getMessage()));
    }
}
