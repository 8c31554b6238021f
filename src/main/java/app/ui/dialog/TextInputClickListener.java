/*
 * Opens the platform text-input prompt for the name dialog. The prompt is titled with the
 * text_input string and prefilled with the name field's current text. Its result goes to the
 * dialog's textInputListener.
 */
package app.ui.dialog;

import app.codes.GameConfig;
import app.codes.ProfileManager;
import app.pay.AnimationPlayer;
import app.core.ServiceLocator;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TextInputClickListener extends ClickListener {
    final NameDialog owner;


    TextInputClickListener(NameDialog dlg) {
        owner = dlg;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ProfileManager gameData = ServiceLocator.get().getInstance(ProfileManager.class);
        // Continues for input type 1, or for any type when GameConfig.useOgg is set. Example: type
        // 2 with useOgg false returns here and opens no prompt.
        if (gameData.inputType != 1 && !GameConfig.useOgg) {
            return;
        }
        String text = AnimationPlayer.getText("text_input");
        Input.TextInputListener listener = owner.textInputListener;
        Gdx.input.getTextInput(listener, text, owner.nameField.getText(), "");
    }
}
