package app.shop.ui;

import app.codes.GameAssets;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.AchievementData;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;

/**
 * One road slot (top, middle or bottom lane): its title and the pet equipped there, or an empty
 * avatar frame.
 */
public class RoadSlot extends Table {
    final Image avatar;
    final Label nameLabel;
    AchievementData.CardData equipped;

    public RoadSlot(String title) {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Skin skin = assets.getSkin();
        setBackground(skin.newDrawable("frame_bg2"));
        add(new Label(title, assets.getLabelStyle())).pad(5);
        row();
        avatar = new Image(skin.getDrawable("avatar_bg"), Scaling.fit);
        add(avatar).size(80);
        row();
        nameLabel = new Label("", assets.getLabelStyle());
        nameLabel.setFontScale(0.7f);
        add(nameLabel).pad(5);
    }

    /** Shows the pet with this id; 0 empties the slot. */
    public void setSkill(int id) {
        Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
        equipped = id == 0 ? null : ServiceLocator.get().getInstance(ProfileManager.class).pets.get(id);
        avatar.setDrawable(skin.getDrawable(equipped == null ? "avatar_bg" : "avatar_dragon_red"));
        nameLabel.setText(equipped == null ? "" : AnimationPlayer.getText(equipped.nameKey));
        setUserObject(equipped);
    }

    /** The pet in this slot, null when empty. */
    public AchievementData.CardData getEquipped() {
        return equipped;
    }
}
