/*
 * Shows a localized tip chosen by key and, on confirm, asks the PopupManager to show room 2.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Not enough pink diamonds: the tip text; confirm opens the shop tab.
 */
public class PinkDiamondTipDialog extends BaseDialog {

    PopupManager screen;
    Label infoLabel;

    public PinkDiamondTipDialog(PopupManager screen) {
        super(screen.getSkin());
        this.screen = screen;
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
        setButtonsVisible(true, true);
    }

    /**
     * The key is looked up through AnimationPlayer.getText on each call, so the same dialog can
     * show different tips.
     */
    public void setTipKey(String key) {
        infoLabel.setText(AnimationPlayer.getText(key));
    }

    @Override
    protected void result(Object object) {
        // Only a TRUE result moves on; a cancel or null does nothing here.
        if (Boolean.TRUE.equals(object)) {
            screen.showRoom(2);
        }
    }
}
