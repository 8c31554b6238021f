/*
 * Sends the player's feedback text to the server's "feedback" URL. The send button calls send,
 * which ignores blank input. Otherwise it writes a JSON object with the uuid and the text, encodes
 * it with Base64DesCodec.desEncryptHex using the platform code, and sends it through CheatClient.
 * Each success or completion callback posts a FeedbackSuccessTask holding a ResultPanel of this
 * dialog. Cancel and failure do nothing, which leaves the dialog and its text as they were.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.server.CheatClient;
import app.server.ResponseCallback;
import app.util.Base64DesCodec;
import app.util.StringUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import java.io.StringWriter;

/**
 * Feedback to the game's server ("feedback"): once the server answers, the dialog closes, its input
 * is cleared and the HUD thanks the player (FeedbackSuccessTask).
 */
public class FeedbackDialog extends BaseDialog {

    PopupManager screen;
    TextField input;

    public FeedbackDialog(PopupManager screen) {
        super(screen.getSkin());
        this.screen = screen;
        Table table = new Table();
        // The field gets its own style, the skin's default font in white on a "frame_bg1"
        // background, instead of a style from the skin.
        input = new TextField("", new TextField.TextFieldStyle(skin.getFont("default-font"), Color.WHITE, null, null, skin.newDrawable("frame_bg1")));
        input.setMessageText(AnimationPlayer.getText("text_input"));
        table.add(input).size(480, 50);
        table.row();
        TextButton sendButton = new TextButton(AnimationPlayer.getText("text_confirm"), skin);
        sendButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                send();
            }
        });
        table.add(sendButton).size(180, 60).padTop(10);
        setContent(table, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    void clearInput() {
        input.setText("");
    }

    void send() {
        // Blank input returns before any request is built.
        if (StringUtils.isBlank(input.getText())) {
            return;
        }
        Net.HttpRequest request = AnimationPlayer.createRequest(AnimationPlayer.buildUrl("feedback"));
        Json json = new Json(JsonWriter.OutputType.json);
        StringWriter writer = new StringWriter();
        json.setWriter(writer);
        json.writeObjectStart();
        json.writeValue("uuid", AnimationPlayer.getUuid());
        // Passing String.class makes Json write the text as a plain string value.
        json.writeValue("content", input.getText(), String.class);
        json.writeObjectEnd();
        request.setContent(Base64DesCodec.desEncryptHex(writer.toString(), ProfileManager.getPlatformCode()));
        // Created once before sending, so all the callbacks below share the same ResultPanel.
        ResultPanel result = new ResultPanel(this);
        ServiceLocator.get().getInstance(CheatClient.class).sendRequest(request, new ResponseCallback() {
            @Override
            public void onSuccess(Net.HttpResponse response) {
            }

            @Override
            public void onSuccessWithData(Net.HttpResponse response, JsonValue root) {
                // Network callbacks arrive off the render thread, so the UI work is posted back
                // with postRunnable.
                Gdx.app.postRunnable(new FeedbackSuccessTask(result));
            }

            @Override
            public void onComplete(Net.HttpResponse response) {
                Gdx.app.postRunnable(new FeedbackSuccessTask(result));
            }

            @Override
            public void onCompleteWithData(Net.HttpResponse response, JsonValue root) {
                Gdx.app.postRunnable(new FeedbackSuccessTask(result));
            }

            @Override
            public void cancelled() {
            }

            @Override
            public void failed(Throwable t) {
            }
        }, true);
    }
}
