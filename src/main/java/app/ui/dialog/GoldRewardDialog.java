package app.ui.dialog;

import app.codes.PopupManager;

/**
 * A card given as a gold reward: its name.
 */
public class GoldRewardDialog extends CardInfoDialog {

    public GoldRewardDialog(PopupManager screen) {
        super(screen);
    }
}
