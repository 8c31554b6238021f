package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The card won in a battle: its name.
 */
public class BattleResultCardDialog extends CardInfoDialog {

    public BattleResultCardDialog(PopupManager screen) {
        super(screen);
    }
}
