/*
 * Lets the player type a name in a field, choose between two input modes with a checkbox tied to
 * the profile's inputType, and close with OK. A tap on the field opens the platform prompt, whose
 * answer comes back through textInputListener. The checkbox state is read from the profile once,
 * when the dialog is built.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * Enter a name: the name field (a tap opens the platform's prompt in the native input mode,
 * TextInputClickListener), the input mode checkbox (InputModeListener) and an OK button
 * (CloseClickListener) that closes the dialog with the name entered.
 */
public class NameDialog extends BaseDialog {

    TextField nameField;
    Button modeCheckbox;
    /**
     * The platform calls this with the typed text. setText is posted to the render thread so the
     * field changes where scene2d draws and handles input. A cancel leaves the text as it was.
     */
    Input.TextInputListener textInputListener = new Input.TextInputListener() {
        @Override
        public void input(String text) {
            Gdx.app.postRunnable(() -> nameField.setText(text));
        }

        @Override
        public void canceled() {
        }
    };

    public NameDialog(PopupManager screen) {
        super(screen.getSkin());
        Table table = new Table();
        // The style draws white text on the frame_bg1 background, with no cursor or selection
        // drawables.
        nameField = new TextField("", new TextField.TextFieldStyle(skin.getFont("default-font"), Color.WHITE, null, null, skin.newDrawable("frame_bg1")));
        nameField.setMessageText(AnimationPlayer.getText("text_name"));
        nameField.addListener(new TextInputClickListener(this));
        table.add(nameField).size(400, 50);
        table.row();
        HorizontalGroup modeGroup = new HorizontalGroup();
        Button.ButtonStyle checkboxStyle = new Button.ButtonStyle();
        checkboxStyle.up = skin.getDrawable("checkbox2_uncheck");
        checkboxStyle.checked = skin.getDrawable("checkbox2_checked");
        modeCheckbox = new Button(checkboxStyle);
        // A stored inputType of 2 shows the box checked; any other value shows it unchecked.
        modeCheckbox.setChecked(ServiceLocator.get().getInstance(ProfileManager.class).inputType == 2);
        modeCheckbox.addListener(new InputModeListener(this));
        modeGroup.addActor(modeCheckbox);
        modeGroup.addActor(new Label(AnimationPlayer.getText("text_switch_input_mode"), skin));
        table.add(modeGroup).right();
        table.row();
        TextButton okButton = new TextButton(AnimationPlayer.getText("text_ok"), skin);
        okButton.addListener(new CloseClickListener(this));
        table.add(okButton).size(180, 60).padTop(10);
        setContent(table, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    /**
     * Closing only hides the dialog, so the field keeps its text for the next show.
     */
    @Override
    public void onClose() {
        hide();
    }
}
