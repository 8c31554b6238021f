/*
 * Opens the platform text input when the dialog's text field is clicked. It does so only if the
 * profile's inputType is 1 or GameConfig.useOgg is set; otherwise the click is ignored.
 */
package app.ui.dialog;

import app.codes.GameConfig;
import app.codes.ProfileManager;
import app.pay.AnimationPlayer;
import app.core.ServiceLocator;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TextFieldClickListener extends ClickListener {

    final TextInputDialog owner;

    TextFieldClickListener(TextInputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        boolean editable = false;
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        if (profile.inputType == 1 || GameConfig.useOgg) {
            editable = true;
        }
        if (editable) {
            // Keyboard focus moves to focusTarget first; the input box is prefilled with the
            // field's current text and given an empty hint.
            owner.textField.getStage().setKeyboardFocus(owner.focusTarget);
            Gdx.input.getTextInput(new TextInputCallback(this), AnimationPlayer.getText("text_input"), owner.textField.getText(), "");
        }
    }
}
