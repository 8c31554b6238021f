package app.ui.dialog;

import app.codes.PopupManager;

/**
 * A type-5 store item: its name and price.
 */
public class RarityDialog extends ItemInfoDialog {

    public RarityDialog(PopupManager screen) {
        super(screen);
    }
}
