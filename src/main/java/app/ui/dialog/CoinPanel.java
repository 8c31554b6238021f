package app.ui.dialog;

import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;

/**
 * The player's coins: the gold coins in one mode, the silver coins ("scoin") in the other. The mode
 * is set before refresh(), which reads the balance from the save.
 */
public class CoinPanel extends BaseDialog {

    boolean mode;
    Image coinIcon;
    Label coinLabel;

    public CoinPanel(PopupManager screen) {
        super(screen.getSkin());
        Table table = new Table();
        coinIcon = new Image(skin.getDrawable("coin"), Scaling.fit);
        table.add(coinIcon).size(40);
        coinLabel = new Label("", skin);
        table.add(coinLabel).padLeft(10);
        setContent(table, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public void refresh() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        coinIcon.setDrawable(skin.getDrawable(mode ? "coin" : "scoin"));
        coinLabel.setText(AnimationPlayer.formatNumber(mode ? profile.player.getCoins() : profile.player.getPinkCoins()));
    }
}
