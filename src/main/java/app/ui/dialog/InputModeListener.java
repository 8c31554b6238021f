/*
 * On each click, copies the name dialog's input-mode checkbox into the profile's inputType:
 * checked gives 2 and unchecked gives 1. TextInputClickListener reads this value.
 */
package app.ui.dialog;

import app.codes.ProfileManager;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class InputModeListener extends ClickListener {
    final NameDialog owner;


    InputModeListener(NameDialog normalDialog) {
        owner = normalDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ProfileManager gameData = ServiceLocator.get().getInstance(ProfileManager.class);
        gameData.inputType = owner.modeCheckbox.isChecked()? 2 : 1;
    }
}
