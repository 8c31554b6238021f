package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The network panel. Nothing in the code says what it lists, so it shows only its close button.
 * prepare() has nothing to prepare.
 */
public class NetworkPanel extends BaseDialog {

    public NetworkPanel(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }

    public void prepare() {
    }
}
