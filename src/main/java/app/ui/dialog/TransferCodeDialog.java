/*
 * Dialog for importing data with a transfer code. submitCode puts the device uuid and the entered
 * code into a JSON object, runs it through desEncryptHex with the platform code, and sends it to
 * the queryTransferCode URL. handleTransferResponse takes the reply and the code: on success it
 * opens a JSON panel for the returned user data, otherwise it shows a tip for the status. A
 * checkbox reflects the profile's input type, and refreshModeButton keeps it in step with the
 * profile.
 */
package app.ui.dialog;

import app.codes.GameAssets;
import app.codes.GameConstants;
import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.pay.AnimationPlayer;
import app.server.CheatClient;
import app.ui.widget.StyledTextButton;
import app.ui.widget.TextFieldWidget;
import app.util.Base64DesCodec;
import app.util.DrawableUtils;
import app.util.StringUtils;
import app.core.ServiceLocator;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import java.io.StringWriter;

public class TransferCodeDialog extends BaseDialog {
    PopupManager screenManager;
    TextFieldWidget codeField;
    StyledTextButton confirmButton;
    Button modeButton;
    Input.TextInputListener inputListener;
    ClickListener confirmListener;

    public TransferCodeDialog(PopupManager screen) {
        super(screen.getSkin());
        // Both listeners must exist before buildUi runs, because buildUi attaches confirmListener
        // to the confirm button.
        inputListener = new TransferInputListener(this);
        confirmListener = new TransferConfirmListener(this);
        this.screenManager = screen;
        buildUi();
    }

    /**
     * Sends the entered code to the server. Blank codes return at once with no message and no
     * request.
     */
    final void submitCode() {
        String code = codeField.getText();
        if (StringUtils.isBlank(code)) {
            return;
        }
        String url = AnimationPlayer.buildUrl("queryTransferCode");
        Net.HttpRequest request = AnimationPlayer.createRequest(url);
        CheatClient client = ServiceLocator.get().getInstance(CheatClient.class);

        // The JSON is written field by field, so the body holds exactly the keys uuid and
        // transferCode. Example: code ABC gives an object with transferCode "ABC".
        Json json = new Json(JsonWriter.OutputType.json);
        StringWriter writer = new StringWriter();
        json.setWriter(writer);
        json.writeObjectStart();
        json.writeValue("uuid", AnimationPlayer.getUuid());
        // The String.class hint makes the code be written as a plain JSON string.
        json.writeValue("transferCode", code, String.class);

        json.writeObjectEnd();
        // The request body is the desEncryptHex output of the JSON text, keyed with the platform
        // code, not the plain JSON.
        String encrypted = Base64DesCodec.desEncryptHex(writer.toString(), ProfileManager.getPlatformCode());
        request.setContent(encrypted);

        // The callback keeps the code so that handleTransferResponse can hand it on to the JSON
        // panel.
        client.sendRequest(request, new TransferResponseCallback(this, code), true);
    }

    private void buildUi() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);

        Table table = new Table();

        table.defaults().space(10);

        TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
        textFieldStyle.background = skin.newDrawable("frame_bg1");
        // The padding on the frame drawable insets the text: 15 on the left, top and right, and 10
        // at the bottom.
        textFieldStyle.background.setBottomHeight(10);
        textFieldStyle.background.setLeftWidth(15);
        textFieldStyle.background.setTopHeight(15);
        textFieldStyle.background.setRightWidth(15);
        textFieldStyle.font = assets.getGeneratedFont();
        textFieldStyle.fontColor = Color.WHITE;


        // The cursor is a strip 3 wide and at least 45 high, drawn from the assets' black texture.
        Texture whiteTexture = assets.getBlackTexture();
        textFieldStyle.cursor = new TextureRegionDrawable(new TextureRegion(whiteTexture));
        textFieldStyle.cursor.setMinHeight(45);
        textFieldStyle.cursor.setMinWidth(3);

        Label nameTip = new Label(AnimationPlayer.getText("tip_input_transfer_code"), assets.getLabelStyle());
        table.add(nameTip).expandX().left();
        nameTip.setColor(GameConstants.SHADOW_COLOR);

        table.row();

        codeField = new TextFieldWidget("", textFieldStyle);
        codeField.addListener(new CodeFieldListener(this));
        table.add(codeField).size(480, 50);

        table.row();

        HorizontalGroup modePanel = new HorizontalGroup();
        modePanel.space(5);
        Button.ButtonStyle checkboxStyle = new Button.ButtonStyle();
        checkboxStyle.up = skin.getDrawable("checkbox2_uncheck");
        checkboxStyle.checked = skin.getDrawable("checkbox2_checked");
        modeButton = new Button(checkboxStyle);
        modePanel.addActor(modeButton);
        Label modeTip = new Label(AnimationPlayer.getText("text_switch_input_mode"), assets.getLabelStyle());
        modePanel.addActor(modeTip);
        modeTip.setColor(GameConstants.SHADOW_COLOR);
        modeTip.setFontScale(0.8f);
        modePanel.pack();
        // The listener sits on the whole group, so clicks on the label reach ModeGroupListener as
        // well as clicks on the checkbox.
        modePanel.addListener(new ModeGroupListener(this));
        table.add(modePanel).right().expandX();

        table.row();

        Drawable btnDrawable = skin.newDrawable("btn_lv_up");

        DrawableUtils.prepare(btnDrawable);
        BitmapFont font = assets.getGeneratedFont();
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(btnDrawable, null, null, font);
        confirmButton = new StyledTextButton(AnimationPlayer.getText("text_confirm"), buttonStyle);
        table.add(confirmButton).center().padTop(15).size(180, 50);
        // Clicking the button runs TransferConfirmListener, which was built before buildUi with
        // this dialog as its owner.
        confirmButton.addListener(confirmListener);

        setContent(table, 90, 40, 10, 40);
        finishLayout();
        setDialogSize(500, 230);
        setTitleText(AnimationPlayer.getText("text_transfer_data_in"));
    }

    /**
     * The box is checked only for input type 2. Any other value, including 1, leaves it unchecked.
     */
    public void refreshModeButton() {
        ProfileManager profileManager = ServiceLocator.get().getInstance(ProfileManager.class);
        modeButton.setChecked(profileManager.inputType == 2);
    }

    void handleTransferResponse(JsonValue response, String code) {
        // Tips already on screen are cleared first, so only this reply's message stays visible.
        screenManager.getGame().getMessages().clearTips();
        // A missing transferTime defaults to 0. A missing status defaults to -2, so a reply
        // without a status is treated as an invalid code.
        int time = response.getInt("transferTime", 0);
        int status = response.getInt("status", -2);
        if (status == 0) {
            String data = response.getString("userData");
            // A success status with blank userData shows a fixed untranslated text instead of a
            // localized tip.
            if (StringUtils.isBlank(data)) {
                screenManager.getGame().getMessages().showTip("userData is null....");
                return;
            }
            JsonReader reader = new JsonReader();
            // userData is itself a JSON string. It must parse and contain a user key before the
            // panel opens. Malformed text makes parse throw rather than reaching the tip below.
            JsonValue jsonRoot = reader.parse(data);
            if (jsonRoot == null || jsonRoot.get("user") == null) {
                String tip = AnimationPlayer.getText("tip_parse_game_data_error");
                screenManager.getGame().getMessages().showTip(tip);
                return;
            }
            // The panel gets the parsed tree together with the raw text, the transfer time and the
            // code.
            screenManager.showJsonPanel(jsonRoot, data, time, code);
        } else if (status == -1) {
            String tip = AnimationPlayer.getText("tip_transfer_code_miss");
            screenManager.getGame().getMessages().showTip(tip);
        } else if (status == -2) {
            String tip = AnimationPlayer.getText("tip_transfer_code_invalid");
            screenManager.getGame().getMessages().showTip(tip);
        } else if (status == -3) {
            String tip = AnimationPlayer.getText("tip_transfer_code_used");
            screenManager.getGame().getMessages().showTip(tip);
        } else {
            // Any status outside 0 to -3 shows its number in an untranslated tip. Example: status
            // 5 shows Unknown status=5.
            screenManager.getGame().getMessages().showTip("Unknown status="+status);
        }
    }
}
