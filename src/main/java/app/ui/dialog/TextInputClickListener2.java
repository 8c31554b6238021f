/*
 * On a click, opens the platform text input dialog, but only when the profile's inputType is 1 or
 * GameConfig.useOgg is set. The dialog is titled with text_input, prefilled with the text field's
 * current text, and reports to the panel's inputListener.
 */
package app.ui.dialog;

import app.codes.GameConfig;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TextInputClickListener2 extends ClickListener {
    final NameInputPanel owner;

    TextInputClickListener2(NameInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (ServiceLocator.get().getInstance(ProfileManager.class).inputType == 1 || GameConfig.useOgg) {
            Gdx.input.getTextInput(this.owner.inputListener, AnimationPlayer.getText("text_input"), this.owner.textField.getText(), "");
        }
    }
}
