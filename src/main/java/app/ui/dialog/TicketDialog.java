package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The ticket dialog. Nothing in the code says what it lists, so it shows only its close button.
 */
public class TicketDialog extends BaseDialog {

    public TicketDialog(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }
}
