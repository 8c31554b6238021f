package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The upgrade panel. Nothing in the code says what it lists, so it shows only its close button.
 * prepare() and refresh() have nothing to do.
 */
public class UpgradePanel extends BaseDialog {

    public UpgradePanel(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }

    public void prepare() {
    }

    public void refresh() {
    }
}
