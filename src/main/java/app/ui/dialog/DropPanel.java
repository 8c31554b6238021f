package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The drop panel. Nothing in the code says what it lists, so it shows only its close button.
 */
public class DropPanel extends BaseDialog {

    public DropPanel(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }
}
