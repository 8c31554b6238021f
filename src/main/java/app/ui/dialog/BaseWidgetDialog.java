package app.ui.dialog;

import app.codes.PopupManager;
import app.data.OrderInfo;

/**
 * A type-7 store item (or none): its name and price, written by refresh().
 */
public class BaseWidgetDialog extends ItemInfoDialog {

    OrderInfo.ItemDef item;

    public BaseWidgetDialog(PopupManager screen) {
        super(screen);
    }

    @Override
    public void setItem(OrderInfo.ItemDef item) {
        this.item = item;
    }

    public void refresh() {
        if (item == null) {
            infoLabel.setText("");
        } else {
            super.setItem(item);
        }
    }
}
