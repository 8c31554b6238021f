package app.ui.dialog;

import app.codes.PopupManager;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * A yes/no dialog of its own (not the shared ConfirmDialog instance): confirm runs the action,
 * cancel only closes it.
 */
public class ActionConfirmDialog extends ConfirmDialog {

    public ActionConfirmDialog(PopupManager screen) {
        super(screen, false);
    }

    public void open(String message, Stage frame, Runnable action) {
        open(message, frame, action, null);
    }
}
