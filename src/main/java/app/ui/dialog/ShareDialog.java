/*
 * Shows a store item's localized name, or nothing for a null item, and starts the platform share
 * when the dialog is confirmed.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.data.OrderInfo;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Shares the game. Shows the store item it is given, if any; confirm starts the platform share.
 */
public class ShareDialog extends BaseDialog {

    PopupManager screen;
    Label infoLabel;

    public ShareDialog(PopupManager screen) {
        super(screen.getSkin());
        this.screen = screen;
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
        setButtonsVisible(false, true);
    }

    public void setItem(OrderInfo.ItemDef item) {
        infoLabel.setText(item == null ? "" : AnimationPlayer.getText(item.nameKey));
    }

    @Override
    protected void result(Object object) {
        // Only Boolean.TRUE starts the share; any other result object, null included, does nothing
        // here.
        if (Boolean.TRUE.equals(object)) {
            screen.getGame().getPlatform().shareApp();
        }
    }
}
