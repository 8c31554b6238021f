/*
 * Shows a granted reward and credits it at the same time. showReward picks an icon and an add
 * method by reward type, updates the player's profile, fills in the amount and description, and
 * posts events 1016 and 1007. The layout mirrors the message dialog, with the icon and amount
 * placed in the title strip. A URL passed to showReward is kept and opened when the dialog returns
 * a result, unless it is blank.
 */
package app.ui.dialog;

import app.codes.GameAssets;
import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.pay.AnimationPlayer;
import app.util.DrawableUtils;
import app.util.StringUtils;
import app.core.EventBus;
import app.core.ServiceLocator;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

/**
 * 奖励弹窗
 */
public class RewardDialog extends BaseDialog {

    PopupManager parent;
    String url;
    Image rewardIcon;
    Label amountLabel, descriptionLabel;

    public RewardDialog(PopupManager parent) {
        super(parent.getSkin());
        this.parent = parent;
        buildLayout();
    }

    private void buildLayout() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Table table = new Table();

        Table titleTable  = new Table();

        Drawable background = skin.newDrawable("frame_bg2");
        DrawableUtils.prepare(background);
        titleTable.setBackground(background);

        Label titleLabel = new Label(AnimationPlayer.getText("tip_reward_text"), assets.getLabelStyle());
        titleTable.add(titleLabel).padLeft(10);
        titleLabel.setFontScale(0.8f);

        // Starts with the longzu icon; showReward replaces it for each known type.
        titleTable.add(rewardIcon = new Image(skin.getDrawable("longzu"), Scaling.fit)).size(30).padLeft(20);
        titleTable.add(amountLabel = new Label("", assets.getSysLabelStyle())).expandX().left().padLeft(10);
        amountLabel.setColor(Color.WHITE);

        table.add(titleTable).expandX().fillX().height(50).center();
        table.row();

        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.getGeneratedFont(), Color.WHITE);
        // A fresh drawable, so the 10-pixel padding set below stays local to this label.
        background = skin.newDrawable("frame_bg3");
        DrawableUtils.prepare(background);
        labelStyle.background = background;
        labelStyle.background.setTopHeight(10);
        labelStyle.background.setLeftWidth(10);
        labelStyle.background.setRightWidth(10);
        labelStyle.background.setBottomHeight(10);

        descriptionLabel = new Label("", labelStyle);

        descriptionLabel.setWrap(true);
        descriptionLabel.setAlignment(Align.topLeft);
        descriptionLabel.setFontScale(0.8f);

        table.add(descriptionLabel).expand().fill().padTop(20f).padBottom(20f);

        setContent(table, 90f, 40f, 0, 40f);
        setButtonsVisible(false, true);
        setDialogSize(650f, 500f);
        setTitleText(AnimationPlayer.getText("text_system_info"));
    }

    public void showReward(int rewardType, int amount, String description, String url) {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        this.url = url;
        // Types 2, 3, 4, 103 and 105 each set an icon and credit the matching currency. Any other
        // type keeps the previous icon and credits nothing, yet the amount, description and events
        // below still go out.
        if (rewardType == 2) {
            rewardIcon.setDrawable(skin.getDrawable("coin"));
            profile.player.addCoins((long) amount, 1);
        }
        else if (rewardType == 3) {
            rewardIcon.setDrawable(skin.getDrawable("diamond"));
            profile.player.addDiamonds(amount, 1);
        }
        else if (rewardType == 4) {
            rewardIcon.setDrawable(skin.getDrawable("longzu"));
            profile.player.addLongzu((long) amount, 1);
        }
        else if (rewardType == 103) {
            rewardIcon.setDrawable(skin.getDrawable("diamond_pink"));
            profile.player.addPinkDiamonds(amount, 3);
        }
        else if (rewardType == 105) {
            rewardIcon.setDrawable(skin.getDrawable("longyu"));
            profile.player.addLongyu((long) amount, 2);
        }
        // For example, showReward(3, 50, text, null) sets the diamond icon, adds 50 diamonds and
        // shows " x " followed by formatNumber(50).
        amountLabel.setText(String.format(" x %s", AnimationPlayer.formatNumber((long) amount)));
        descriptionLabel.setText(description);

        // Events are posted after the profile changes, so listeners see the new balances.
        EventBus eventBus = ServiceLocator.get().getInstance(EventBus.class);
        eventBus.post(1016, null);
        eventBus.post(1007, null);
    }

    @Override
    protected void result(Object object) {
        // url is whatever the last showReward stored, so a null or blank value opens nothing.
        if (!StringUtils.isBlank(url)) {
            Gdx.net.openURI(url);
        }
    }
}
