package app.ui.dialog;

import app.codes.ProfileManager;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The input mode checkbox and its label: a tap on either toggles the box, and the choice is kept
 * as the profile's input type (checked = 2, the in-game keyboard; unchecked = 1, the platform
 * prompt).
 */
class ModeGroupListener extends ClickListener {

    final TransferCodeDialog owner;

    ModeGroupListener(TransferCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The box toggles itself when it is the target; a tap on the label toggles it here.
        if (!event.getTarget().isDescendantOf(owner.modeButton)) {
            owner.modeButton.toggle();
        }
        ServiceLocator.get().getInstance(ProfileManager.class).inputType = owner.modeButton.isChecked() ? 2 : 1;
    }
}
