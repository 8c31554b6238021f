package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The detail of a store item (showMessage falls back to it): its name and price.
 */
public class DetailItemDialog extends ItemInfoDialog {

    public DetailItemDialog(PopupManager screen) {
        super(screen);
    }
}
