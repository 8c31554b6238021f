package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The reward list. It keeps the mode it is given; nothing in the code says what it lists, so it
 * shows only its close button.
 */
public class RewardListPanel extends BaseDialog {

    boolean mode;

    public RewardListPanel(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }
}
