package app.ui.dialog;

import app.codes.PopupManager;
import app.data.OrderInfo;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A type-6 store item: its name and price.
 */
public class RarityItemDialog extends BaseDialog {

    Label infoLabel;

    public RarityItemDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setItem(OrderInfo.ItemDef item) {
        infoLabel.setText(AnimationPlayer.getText(item.nameKey) + "\n" + (item.priceText != null ? item.priceText : String.valueOf(item.price.getAmount())));
    }
}
