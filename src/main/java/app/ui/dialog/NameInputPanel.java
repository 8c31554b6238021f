package app.ui.dialog;

import app.pay.AnimationPlayer;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * A name entry row: a hint and a text field. A tap on the field opens the platform's text prompt
 * (TextInputClickListener2), whose answer NameInputListener writes into the field.
 */
public class NameInputPanel extends Table {

    Label message;
    TextField textField;
    Input.TextInputListener inputListener = new NameInputListener(this);

    public NameInputPanel(Skin skin) {
        message = new Label(AnimationPlayer.getText("text_name"), skin);
        add(message).left();
        row();
        textField = new TextField("", new TextField.TextFieldStyle(skin.getFont("default-font"), Color.WHITE, null, null, skin.newDrawable("frame_bg1")));
        textField.addListener(new TextInputClickListener2(this));
        add(textField).size(400, 50);
    }
}
