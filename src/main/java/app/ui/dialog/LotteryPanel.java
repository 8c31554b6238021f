package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The lottery. It keeps the mode it is given; nothing in the code says what it lists, so it shows
 * only its close button. prepare() has nothing to prepare.
 */
public class LotteryPanel extends BaseDialog {

    boolean mode;

    public LotteryPanel(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public void prepare() {
    }
}
