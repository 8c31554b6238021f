package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The detail of a store item, shown over a running transition: its name and price.
 */
public class ItemDetailPopup extends ItemInfoDialog {

    public ItemDetailPopup(PopupManager screen) {
        super(screen);
    }
}
