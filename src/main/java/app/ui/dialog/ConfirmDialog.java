package app.ui.dialog;

import app.codes.PopupManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The shared yes/no dialog behind every PopupManager confirm method. Confirm runs the confirm
 * runnable, cancel (or closing it with the close button, Back, a touch outside) the cancel
 * runnable; either may be null. A confirm-only dialog has no cancel button and no other way out than confirm.
 */
public class ConfirmDialog extends BaseDialog {

    Label messageLabel;
    Runnable onConfirm, onCancel;

    public ConfirmDialog(PopupManager screen, boolean confirmOnly) {
        super(screen.getSkin());
        messageLabel = new Label("", skin);
        messageLabel.setWrap(true);
        setContent(messageLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
        setButtonsVisible(!confirmOnly, true);
    }

    /** Without its cancel button the dialog is forced: confirm is the only way out. */
    @Override
    public void setButtonsVisible(boolean cancel, boolean confirm) {
        super.setButtonsVisible(cancel, confirm);
        setForced(!cancel);
    }

    public void open(String message, Stage frame, Runnable onConfirm, Runnable onCancel) {
        messageLabel.setText(message);
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        show(frame);
    }

    @Override
    public void onClose() {
        if (onCancel != null) {
            onCancel.run();
        }
    }

    /**
     * The dialog is hidden before the runnable runs, so a runnable may open it again.
     */
    @Override
    protected void result(Object object) {
        cancel();
        hide();
        Runnable action = Boolean.TRUE.equals(object) ? onConfirm : onCancel;
        if (action != null) {
            action.run();
        }
    }
}
