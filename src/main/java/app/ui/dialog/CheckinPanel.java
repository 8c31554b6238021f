package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The daily check-in panel. Nothing in the code says what it lists, so it shows only its close
 * button.
 */
public class CheckinPanel extends BaseDialog {

    public CheckinPanel(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }
}
