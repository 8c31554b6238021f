package app.ui.dialog;

import app.codes.GameConfig;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A tap on the transfer code field opens the platform's text prompt when the native input mode
 * (inputType 1) is chosen or on the TV build; otherwise the in-game keyboard types into the field.
 */
class CodeFieldListener extends ClickListener {

    final TransferCodeDialog owner;

    CodeFieldListener(TransferCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (ServiceLocator.get().getInstance(ProfileManager.class).inputType == 1 || GameConfig.useOgg) {
            Gdx.input.getTextInput(owner.inputListener, AnimationPlayer.getText("text_input"), owner.codeField.getText(), "");
        }
    }
}
