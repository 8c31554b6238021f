/*
 * A single text field with an OK button. A tap on the field goes to TextFieldClickListener, which
 * is given this dialog. The OK button only hides the dialog and leaves the field's text in place.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Enter a text: the field (a tap opens the platform's prompt in the native input mode,
 * TextFieldClickListener) and an OK button, which takes the keyboard focus after the prompt.
 */
public class TextInputDialog extends BaseDialog {

    TextField textField;
    Actor focusTarget;

    public TextInputDialog(PopupManager screen) {
        super(screen.getSkin());
        Table table = new Table();
        // The style uses the skin's default font in white and the frame_bg1 drawable as
        // background. The two nulls leave the cursor and selection drawables unset.
        textField = new TextField("", new TextField.TextFieldStyle(skin.getFont("default-font"), Color.WHITE, null, null, skin.newDrawable("frame_bg1")));
        // The message text shows in the field only while the field is empty.
        textField.setMessageText(AnimationPlayer.getText("text_input"));
        textField.addListener(new TextFieldClickListener(this));
        table.add(textField).size(400, 50);
        table.row();
        TextButton okButton = new TextButton(AnimationPlayer.getText("text_ok"), skin);
        okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Hiding is all OK does; nothing here reads or checks the entered text, so an
                // empty field is accepted.
                hide();
            }
        });
        focusTarget = okButton;
        table.add(okButton).size(180, 60).padTop(10);
        setContent(table, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }
}
