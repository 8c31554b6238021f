package app.ui.dialog;

import app.codes.PopupManager;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A message the server sends: its title and text. A flagged message is forced: only its confirm
 * button closes it.
 */
public class ServerDialog extends BaseDialog {

    Label infoLabel;

    public ServerDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
        setButtonsVisible(false, true);
    }

    public void setData(boolean forced, int code, String title, String message) {
        setForced(forced);
        setTitleText(title);
        infoLabel.setText(message);
    }
}
