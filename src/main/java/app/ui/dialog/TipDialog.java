package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The tip dialog of the menu button. Nothing in the code says what it lists, so it shows only its
 * close button.
 */
public class TipDialog extends BaseDialog {

    public TipDialog(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }
}
