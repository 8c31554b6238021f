package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The item panel. Nothing in the code says what it lists, so it shows only its close button.
 */
public class ItemPanel extends BaseDialog {

    public ItemPanel(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }
}
