/*
 * Collects a hero name in a NameInputPanel and, when OK is tapped, sends it with the device uuid
 * to the server through CheatClient. The panel's prompt answers are routed to TextFetchCallback.
 * The server reply goes to a HeroNameListener that keeps the submitted name.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.server.CheatClient;
import app.util.Base64DesCodec;
import app.util.StringUtils;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import java.io.StringWriter;

/**
 * Name the hero: the name goes to the server ("heroName"), which answers with the player's user
 * code or why the name is refused (HeroNameListener).
 */
public class HeroNameDialog extends BaseDialog {

    PopupManager game;
    NameInputPanel input;

    public HeroNameDialog(PopupManager game) {
        super(game.getSkin());
        this.game = game;
        Table table = new Table();
        input = new NameInputPanel(skin);
        // Replaces the panel's default NameInputListener, so text from the platform prompt is
        // handled by this dialog's callback.
        input.inputListener = new TextFetchCallback(this);
        table.add(input);
        table.row();
        TextButton okButton = new TextButton(AnimationPlayer.getText("text_ok"), skin);
        okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                submitName();
            }
        });
        table.add(okButton).size(180, 60).padTop(10);
        setContent(table, 90, 40, 10, 40);
        setDialogSize(600, 400);
        setTitleText(AnimationPlayer.getText("text_hero_name"));
    }

    void submitName() {
        String name = input.textField.getText();
        // A blank name sends nothing and leaves the dialog as it is.
        if (StringUtils.isBlank(name)) {
            return;
        }
        Net.HttpRequest request = AnimationPlayer.createRequest(AnimationPlayer.buildUrl("heroName"));
        // Writes a JSON object of the form {"uuid":…,"heroName":…} into a StringWriter. Passing
        // String.class as the known type means the writer adds no class tag to the value.
        Json json = new Json(JsonWriter.OutputType.json);
        StringWriter writer = new StringWriter();
        json.setWriter(writer);
        json.writeObjectStart();
        json.writeValue("uuid", AnimationPlayer.getUuid());
        json.writeValue("heroName", name, String.class);
        json.writeObjectEnd();
        // The JSON text is DES-encrypted and hex-encoded, with the platform code as the key,
        // before it becomes the request body.
        request.setContent(Base64DesCodec.desEncryptHex(writer.toString(), ProfileManager.getPlatformCode()));
        ServiceLocator.get().getInstance(CheatClient.class).sendRequest(request, new HeroNameListener(this, name), true);
    }
}
