package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The chat panel. Nothing in the code says what it lists, so it shows only its close button.
 */
public class ChatPanel extends BaseDialog {

    public ChatPanel(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }
}
