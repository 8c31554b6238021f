package app.ui.dialog;

import app.codes.PopupManager;

/**
 * A chapter to select: its number.
 */
public class ChapterSelectDialog extends ChapterDetailDialog {

    public ChapterSelectDialog(PopupManager screen) {
        super(screen);
    }
}
