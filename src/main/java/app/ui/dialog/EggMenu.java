package app.ui.dialog;

import app.codes.PopupManager;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * The prestige button of the egg menu (PrestigeClickListener): with an egg waiting it asks to
 * collect it first, otherwise it asks to confirm the prestige.
 */
public class EggMenu extends BaseDialog {

    PopupManager screenManager;
    TextButton prestigeButton;

    public EggMenu(PopupManager screenManager) {
        super(screenManager.getSkin());
        this.screenManager = screenManager;
        prestigeButton = new TextButton(AnimationPlayer.getText("text_reincarnation_now"), skin);
        prestigeButton.addListener(new PrestigeClickListener(this));
        setContent(prestigeButton, 90, 150, 40, 150);
        setDialogSize(600, 300);
    }
}
