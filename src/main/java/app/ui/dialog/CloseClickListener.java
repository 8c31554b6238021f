/*
 * Forwards every click on the widget it is attached to to the owning NameDialog's onClose,
 * ignoring the event and coordinates.
 */
package app.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseClickListener extends ClickListener {
    CloseClickListener(NameDialog dialog) {
        this.owner = dialog;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.onClose();
    }
    
    final NameDialog owner;
}
