package app.ui.dialog;

import app.codes.PopupManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A yes/no dialog of its own (not the shared ConfirmDialog): confirm runs the action, cancel only
 * closes it.
 */
public class ActionConfirmDialog extends BaseDialog {

    Label messageLabel;
    Runnable action;

    public ActionConfirmDialog(PopupManager screen) {
        super(screen.getSkin());
        messageLabel = new Label("", skin);
        messageLabel.setWrap(true);
        setContent(messageLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
        setButtonsVisible(true, true);
    }

    public void open(String message, Stage frame, Runnable action) {
        messageLabel.setText(message);
        this.action = action;
        show(frame);
    }

    @Override
    protected void result(Object object) {
        cancel();
        hide();
        if (Boolean.TRUE.equals(object) && action != null) {
            action.run();
        }
    }
}
