package app.ui.dialog;

import app.codes.PopupManager;

/**
 * A choice dialog. It keeps the mode it is given; nothing in the code says what it lists, so it
 * shows only its close button.
 */
public class ChoiceDialog extends BaseDialog {

    boolean mode;

    public ChoiceDialog(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }
}
