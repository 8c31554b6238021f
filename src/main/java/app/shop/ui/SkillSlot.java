/*
 * Shows an artifact slot as a fixed icon with two labels: the id with a '#' before it, and the
 * level the player profile reports for that id. The constructor seeds skillId from the type, so a
 * type-3 slot starts on id 3. The constructor never fills the labels; the owner must call refresh
 * for them to show anything, and again after the level changes. setSkillId replaces the id and
 * redraws at once.
 */
package app.shop.ui;

import app.codes.GameAssets;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;

/**
 * An epic artifact slot. Slots of types 1 to 6 hold the artifact of that id; slots of type 0 take
 * the id set with setSkillId. It shows the artifact's number and level.
 */
public class SkillSlot extends Table {
    final int type;
    int skillId;
    final Label nameLabel;
    final Label levelLabel;

    public SkillSlot(int type) {
        this.type = type;
        // A type-0 slot starts on id 0 until setSkillId gives it another.
        this.skillId = type;
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Skin skin = assets.getSkin();
        setBackground(skin.newDrawable("frame_bg3"));
        add(new Image(skin.getDrawable("ic_artifact"), Scaling.fit)).size(200).pad(20);
        row();
        nameLabel = new Label("", assets.getLabelStyle());
        add(nameLabel);
        row();
        levelLabel = new Label("", assets.getLabelStyle());
        add(levelLabel).padBottom(20);
    }

    public int getSlotType() {
        return type;
    }

    public int getSkillId() {
        return skillId;
    }

    public void setSkillId(int id) {
        skillId = id;
        refresh();
    }

    public void refresh() {
        nameLabel.setText("#" + skillId);
        // The level is read from the profile on each call. A label that shows an old level means
        // refresh was not called after an upgrade.
        levelLabel.setText(AnimationPlayer.format("text_level",
                ServiceLocator.get().getInstance(ProfileManager.class).player.getEpicArtifactLevel(skillId)));
    }

    /**
     * This adds rather than replaces, so each call stacks another listener on the slot.
     */
    public void setClickListener(ClickListener listener) {
        addListener(listener);
    }
}
