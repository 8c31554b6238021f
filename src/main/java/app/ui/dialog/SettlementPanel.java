/*
 * Shows the save's transfer code, fetching one from the server when the save has none.
 * prepareContent() writes the stored code, or empty text, into the label; when there is no code it
 * calls requestCode(). requestCode() posts the uuid, user name and save as JSON, encrypted with
 * the platform code, through the CheatClient service. A reply with status 0 stores the issued code
 * in the profile, saves it and shows it. A timeout or failure shows a tip, and any other reply
 * changes nothing.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.server.CheatClient;
import app.server.ResponseCallback;
import app.util.Base64DesCodec;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import java.io.StringWriter;

/**
 * Transfer data out: the transfer code of this save, written by prepareContent(), which asks the
 * server for one (uploading the save) while the save has none.
 */
public class SettlementPanel extends BaseDialog {

    Label codeLabel;

    public SettlementPanel(PopupManager screen) {
        super(screen.getSkin());
        codeLabel = new Label("", skin);
        setContent(codeLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void prepareContent() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        // Empty text when there is no code, so no earlier text stays in the label while the
        // request runs.
        codeLabel.setText(profile.hasTransferCode() ? profile.transferCode : "");
        if (!profile.hasTransferCode()) {
            requestCode(profile);
        }
    }

    /** Uploads the save (the game API's "createTransferCode"); the code the server issues is kept in the save and shown. */
    void requestCode(ProfileManager profile) {
        // The endpoint name is passed to buildUrl, and the JSON body built below becomes the
        // request content.
        Net.HttpRequest request = AnimationPlayer.createRequest(AnimationPlayer.buildUrl("createTransferCode"));
        Json json = new Json(JsonWriter.OutputType.json);
        StringWriter writer = new StringWriter();
        json.setWriter(writer);
        json.writeObjectStart();
        json.writeValue("uuid", AnimationPlayer.getUuid());
        json.writeValue("userName", profile.player.userName, String.class);
        json.writeValue("userData", profile.toPlainJson(), String.class);
        json.writeObjectEnd();
        // The JSON body is DES-encrypted with the platform code as the key and sent as hex text.
        request.setContent(Base64DesCodec.desEncryptHex(writer.toString(), ProfileManager.getPlatformCode()));
        ServiceLocator.get().getInstance(CheatClient.class).sendRequest(request, new ResponseCallback() {
            @Override
            public void onCompleteWithData(Net.HttpResponse response, JsonValue root) {
                // A missing status reads as -1, so only an explicit 0 stores the code. Saving the
                // profile means later prepareContent() calls show the code without another
                // request.
                if (root.getInt("status", -1) == 0) {
                    profile.transferCode = root.getString("transferCode");
                    profile.saveProfile();
                    codeLabel.setText(profile.transferCode);
                }
            }

            @Override
            public void onSuccess(Net.HttpResponse response) {
                // Shows the HTTP timeout tip instead of a code; the label keeps whatever it showed
                // before.
                AnimationPlayer.showTip(AnimationPlayer.getText("text_http_timeout"));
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
                // The exception message is formatted into the network tip. The label stays empty,
                // so the next prepareContent() asks again.
                AnimationPlayer.showTip(AnimationPlayer.format("tip_network_exception", t.getMessage()));
            }
        }, true);
    }
}
