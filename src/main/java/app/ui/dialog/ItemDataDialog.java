/*
 * Shows an orb item in a wrapped label that setItem fills.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.data.Item;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * An orb item: its name and level.
 */
public class ItemDataDialog extends BaseDialog {

    Label infoLabel;

    public ItemDataDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setItem(Item.ItemData item) {
        // The texture name stands as the first line. The second line is the "text_level" format
        // filled with the item's level value, for example level 3.
        infoLabel.setText(item.textureName + "\n" + AnimationPlayer.format("text_level", item.level.getValue()));
    }
}
