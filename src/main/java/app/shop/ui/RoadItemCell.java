package app.shop.ui;

import app.codes.GameAssets;
import app.core.ServiceLocator;
import app.data.AchievementData;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;

/**
 * A row of the road list: one pet card the player owns (icon, name, level). Its user object is
 * the card. The first row is linked to the road slot it fills by default.
 */
public class RoadItemCell extends Table {
    final RoadSlot slot;
    final Image icon;
    final Label nameLabel;
    final Label levelLabel;

    public RoadItemCell(RoadSlot slot) {
        this.slot = slot;
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Skin skin = assets.getSkin();
        setBackground(skin.newDrawable("frame_bg3"));
        icon = new Image(skin.getDrawable("avatar_dragon_red"), Scaling.fit);
        add(icon).size(90).pad(10);
        nameLabel = new Label("", assets.getLabelStyle());
        add(nameLabel).expandX().left();
        levelLabel = new Label("", assets.getLabelStyle());
        levelLabel.setFontScale(0.8f);
        add(levelLabel).padRight(20);
    }

    public void setCard(AchievementData.CardData card) {
        setUserObject(card);
        nameLabel.setText(card == null ? "" : AnimationPlayer.getText(card.nameKey));
        levelLabel.setText(card == null ? "" : AnimationPlayer.format("text_level", card.level.getValue()));
    }

    public Actor getIconActor() {
        return icon;
    }
}
