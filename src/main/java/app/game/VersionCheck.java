/*
 * Checks with the server whether a newer version exists. send posts the device uuid to the
 * "checkVersion" URL through CheatClient, and the answer comes back to this same object. Only
 * onCompleteWithData does anything: a status of 0 turns the answer into a VersionInfo and hands it
 * to the main menu. Every other callback is empty, so a failure or a cancelled request shows
 * nothing.
 */
package app.game;

import app.battle.state.VersionInfo;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.server.CheatClient;
import app.server.ResponseCallback;
import app.util.Base64DesCodec;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The version check the server asks for (instruction newVersionAvailable, event 10062): the game API's "checkVersion"
 * answer, when it offers a newer version, opens the update dialog (DownloadDialog).
 */
class VersionCheck implements ResponseCallback {

    final MainGame game;

    VersionCheck(MainGame game) {
        this.game = game;
    }

    void send() {
        Net.HttpRequest request = AnimationPlayer.createRequest(AnimationPlayer.buildUrl("checkVersion"));
        // The body is the JSON {"uuid": ...}, encrypted with the platform code as the key and sent
        // as hex text.
        request.setContent(Base64DesCodec.desEncryptHex("{\"uuid\":\"" + AnimationPlayer.getUuid() + "\"}", ProfileManager.getPlatformCode()));
        ServiceLocator.get().getInstance(CheatClient.class).sendRequest(request, this, false);
    }

    @Override
    public void onCompleteWithData(Net.HttpResponse response, JsonValue params) {
        // A missing status reads as -1, so only an explicit 0 opens the dialog.
        if (params.getInt("status", -1) == 0) {
            Json json = new Json();
            // Skips answer fields that VersionInfo lacks, such as status, instead of failing on
            // them.
            json.setIgnoreUnknownFields(true);
            game.getMainMenu().showVersionUpdate(json.readValue(VersionInfo.class, params));
        }
    }

    @Override
    public void onSuccess(Net.HttpResponse response) {
    }

    @Override
    public void onSuccessWithData(Net.HttpResponse response, JsonValue root) {
    }

    @Override
    public void onComplete(Net.HttpResponse response) {
    }

    @Override
    public void cancelled() {
    }

    @Override
    public void failed(Throwable t) {
    }
}
