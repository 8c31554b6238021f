package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The unlock dialog. It keeps the mode it is given; nothing in the code says what it lists, so it
 * shows only its close button. refresh() has nothing to refresh.
 */
public class UnlockDialog extends BaseDialog {

    boolean mode;

    public UnlockDialog(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public void refresh() {
    }
}
