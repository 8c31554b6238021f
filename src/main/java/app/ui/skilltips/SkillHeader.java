/*
 * Lays out the header row of the skill tip page: a portrait, then a column with the hero name,
 * level and unlocked slot count. Only the last two labels change; update() refills them from the
 * profile and PlayerState, once in the constructor and again whenever a caller invokes it.
 */
package app.ui.skilltips;

import app.battle.state.PlayerState;
import app.codes.GameAssets;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;

/**
 * The head of the combat skill page: the swordman's portrait, level and the passive skill slots
 * his level has unlocked.
 */
class SkillHeader extends Table {
    final SkillTipPanel panel;
    final Label levelLabel;
    final Label slotLabel;

    SkillHeader(SkillTipPanel panel) {
        this.panel = panel;
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Skin skin = assets.getSkin();
        setBackground(skin.newDrawable("frame_bg1"));
        // Scaling.fit keeps the portrait's aspect ratio inside the 180-pixel square.
        add(new Image(skin.getDrawable("avatar_player"), Scaling.fit)).size(180).pad(20);
        Table text = new Table();
        // These defaults apply to each cell added below, so every label is left-aligned with 10
        // pixels between rows.
        text.defaults().left().space(10);
        text.add(new Label(AnimationPlayer.getText("text_hero_name"), assets.getLabelStyle()));
        text.row();
        text.add(levelLabel = new Label("", assets.getLabelStyle()));
        text.row();
        text.add(slotLabel = new Label("", assets.getLabelStyle()));
        // expand().fill() gives the text column all the width left after the portrait.
        add(text).expand().fill();
        update();
    }

    void update() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        levelLabel.setText(AnimationPlayer.format("text_level", profile.player.heroData.getLevel()));
        slotLabel.setText(AnimationPlayer.format("text_skill_slots", ServiceLocator.get().getInstance(PlayerState.class).getUnlockedSlots()));
    }
}
