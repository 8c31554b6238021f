/*
 * Shows one message in a wrapped label; each setMessage call replaces the whole text rather than
 * adding to it.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A notice text.
 */
public class NoticeDialog extends BaseDialog {

    Label infoLabel;

    public NoticeDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setMessage(String message) {
        infoLabel.setText(message);
    }
}
