package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The price dialog. It keeps the mode and option it is given; nothing in the code says what it
 * lists, so it shows only its close button. refresh() has nothing to refresh.
 */
public class PriceDialog extends BaseDialog {

    boolean mode;
    boolean option;

    public PriceDialog(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public void setOption(boolean option) {
        this.option = option;
    }

    public void refresh() {
    }
}
