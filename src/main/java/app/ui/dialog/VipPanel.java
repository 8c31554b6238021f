package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The VIP panel. Nothing in the code says what it lists, so it shows only its close button.
 */
public class VipPanel extends BaseDialog {

    public VipPanel(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }
}
