package app.ui.dialog;

import app.codes.PopupManager;

/**
 * An orb item: its name and level.
 */
public class ItemDataPanel extends ItemDataDialog {

    public ItemDataPanel(PopupManager screen) {
        super(screen);
    }
}
