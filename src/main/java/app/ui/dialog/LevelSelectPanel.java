package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The level selector. Nothing in the code says what it lists, so it shows only its close button.
 * refresh() has nothing to refresh.
 */
public class LevelSelectPanel extends BaseDialog {

    public LevelSelectPanel(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }

    public void refresh() {
    }
}
