/*
 * Builds a cell with a sword icon on the left and a text column of number and level, then fills it
 * for each skill. setSkill stores the skill as the user object and writes its id and its level
 * against its maximum. The current level comes from the caller, not from the skill entry.
 */
package app.shop.ui;

import app.codes.GameAssets;
import app.core.ServiceLocator;
import app.data.SwordmanSkillConfig;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;

/**
 * One combat (sword) skill the hero owns: icon, number and level out of its maximum. Its user
 * object is the skill.
 */
public class CombatSkillCell extends Table {
    final Label nameLabel;
    final Label levelLabel;

    public CombatSkillCell() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Skin skin = assets.getSkin();
        setBackground(skin.newDrawable("frame_bg3"));
        add(new Image(skin.getDrawable("sword_icon"), Scaling.fit)).size(120).pad(20);
        Table text = new Table();
        nameLabel = new Label("", assets.getLabelStyle());
        text.add(nameLabel).left();
        text.row();
        levelLabel = new Label("", assets.getLabelStyle());
        text.add(levelLabel).left();
        // expand and fill let the text column take the width the icon leaves.
        add(text).expand().fill();
    }

    public void setSkill(SwordmanSkillConfig.SkillSlot skill, int level) {
        setUserObject(skill);
        nameLabel.setText("#" + skill.id);
        // For example, level 3 of a skill with maxLevel 10 gives the localized level text followed
        // by " / 10".
        levelLabel.setText(AnimationPlayer.format("text_level", level) + " / " + skill.maxLevel);
    }

    public void setClickListener(ClickListener listener) {
        addListener(listener);
    }
}
