/*
 * A dialog with one wrapped label; setCount writes the bare number into it, with no other text.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * How many to buy.
 */
public class BuyCountDialog extends BaseDialog {

    Label infoLabel;

    public BuyCountDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setCount(int count) {
        infoLabel.setText(String.valueOf(count));
    }
}
