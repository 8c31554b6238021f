package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The purchase panel. Nothing in the code says what it lists, so it shows only its close button.
 */
public class PurchasePanel extends BaseDialog {

    public PurchasePanel(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }
}
