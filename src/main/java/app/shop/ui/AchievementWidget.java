/*
 * Builds a fixed-size row from the shared skin and fills it from an achievement. setAchievement
 * stores the achievement and labels it by id, then refresh reads the save's claimed state to tint
 * the star and set the owned text. refresh can be called again later to update the row without
 * rebuilding it.
 */
package app.shop.ui;

import app.codes.GameAssets;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.AchievementConfig;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;

/**
 * One achievement of the achievement grid: a star, its number and whether it is reached
 * (bright once its reward is claimed, grey before).
 */
public class AchievementWidget extends Table {
    AchievementConfig.Achievement achievement;
    final Image star;
    final Label nameLabel;
    final Label stateLabel;

    public AchievementWidget() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Skin skin = assets.getSkin();
        setBackground(skin.newDrawable("frame_bg3"));
        star = new Image(skin.getDrawable("ic_star_small"), Scaling.fit);
        add(star).size(50).pad(10);
        nameLabel = new Label("", assets.getLabelStyle());
        add(nameLabel).expandX().left();
        stateLabel = new Label("", assets.getLabelStyle());
        stateLabel.setFontScale(0.7f);
        add(stateLabel).padRight(15);
        setSize(540, 100);
    }

    public void setAchievement(AchievementConfig.Achievement achievement) {
        this.achievement = achievement;
        nameLabel.setText("#" + achievement.id);
        refresh();
    }

    /**
     * Call this only after setAchievement, because it reads the stored achievement's id.
     */
    public void refresh() {
        boolean reached = ServiceLocator.get().getInstance(ProfileManager.class).player.hasClaimed(achievement.id);
        star.setColor(reached ? Color.WHITE : Color.GRAY);
        // An unclaimed achievement shows an empty state label, not a "not owned" text.
        stateLabel.setText(reached ? AnimationPlayer.getText("text_owned") : "");
    }
}
