package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The daily panel. Nothing in the code says what it lists, so it shows only its close button.
 * refresh() has nothing to refresh.
 */
public class DailyPanel extends BaseDialog {

    public DailyPanel(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }

    public void refresh() {
    }
}
