package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The detail panel. Nothing in the code says what it lists, so it shows only its close button.
 * prepare() has nothing to prepare.
 */
public class DetailPanel extends BaseDialog {

    public DetailPanel(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }

    public void prepare() {
    }
}
