package app.ui.dialog;

import app.codes.PopupManager;

/**
 * A type-6 store item: its name and price.
 */
public class RarityItemDialog extends ItemInfoDialog {

    public RarityItemDialog(PopupManager screen) {
        super(screen);
    }
}
