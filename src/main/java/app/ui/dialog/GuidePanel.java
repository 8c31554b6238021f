package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The tutorial guide. Nothing in the code says what it lists, so it shows only its close button.
 */
public class GuidePanel extends BaseDialog {

    public GuidePanel(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }
}
