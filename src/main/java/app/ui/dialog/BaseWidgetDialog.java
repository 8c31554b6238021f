package app.ui.dialog;

import app.codes.PopupManager;
import app.data.OrderInfo;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A type-7 store item (or none): its name and price, written by refresh().
 */
public class BaseWidgetDialog extends BaseDialog {

    Label infoLabel;
    OrderInfo.ItemDef item;

    public BaseWidgetDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setItem(OrderInfo.ItemDef item) {
        this.item = item;
    }

    public void refresh() {
        infoLabel.setText(item == null ? "" : AnimationPlayer.getText(item.nameKey) + "\n" + (item.priceText != null ? item.priceText : String.valueOf(item.price.getAmount())));
    }
}
