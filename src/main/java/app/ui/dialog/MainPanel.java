package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The main panel. Nothing in the code says what it lists, so it shows only its close button.
 */
public class MainPanel extends BaseDialog {

    public MainPanel(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }
}
