/*
 * Shows a battle result number as plain text in a wrapping label inside a fixed 600 by 400 dialog.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A battle result.
 */
public class ResultDialog extends BaseDialog {

    Label infoLabel;

    public ResultDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    /**
     * The integer is shown as its decimal text, with no lookup or formatting; for example 3 shows
     * as "3".
     */
    public void setResult(int result) {
        infoLabel.setText(String.valueOf(result));
    }
}
