/*
 * Shows the tip_game_data_expire text in a wrapped, centred label, with the close button and
 * outside-click closing switched off, so its button is the only way out. Any result ends the app,
 * first through libGDX's Gdx.app.exit and then through the platform's exitGame.
 */
package app.ui.dialog;

import app.codes.GameAssets;
import app.codes.GameConstants;
import app.codes.PopupManager;
import app.pay.AnimationPlayer;
import app.core.ServiceLocator;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

/**
 * 过期的游戏数据
 */
public class ExpiredDataDialog extends BaseDialog {

    private PopupManager parent;
    private Label expiredLabel;

    public ExpiredDataDialog(PopupManager parent) {
        super(parent.getSkin());
        this.parent = parent;
        buildLayout();
    }

    private void buildLayout() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Table table = new Table();

        expiredLabel = new Label(AnimationPlayer.getText("tip_game_data_expire"), assets.getLabelStyle());
        expiredLabel.setColor(GameConstants.SHADOW_COLOR);
        expiredLabel.setAlignment(Align.center);
        expiredLabel.setWrap(true);
        table.add(expiredLabel).size(600F, 200F);

        setContent(table, 90f, 40f, 10, 40f);
        setCloseButtonVisible(false);
        setCloseOnOutsideClick(false);
        setTitleText(AnimationPlayer.getText("text_system_info"));
        setButtonsVisible(false, true);
    }

    @Override
    protected void result(Object object) {
        super.result(object);
        // Gdx.app.exit only requests shutdown at the end of the frame, so the platform call below
        // still runs.
        Gdx.app.exit();
        parent.getGame().getPlatform().exitGame();
    }
}
