package app.shop.ui;

import app.codes.GameAssets;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

/**
 * A skill cell: icon on the left, name and description on the right, and the level the skill
 * needs (none once level 0, which means unlocked).
 */
public class SkillIcon extends Table {
    final Image icon = new Image((Drawable) null, Scaling.fit);
    final Label titleLabel;
    final Label descriptionLabel;
    final Label levelLabel;

    public SkillIcon() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        setBackground(assets.getSkin().newDrawable("skill_info_bg"));
        titleLabel = new Label("", assets.getLabelStyle());
        titleLabel.setFontScale(0.8f);
        descriptionLabel = new Label("", assets.getLabelStyle());
        descriptionLabel.setFontScale(0.6f);
        descriptionLabel.setWrap(true);
        descriptionLabel.setAlignment(Align.topLeft);
        levelLabel = new Label("", assets.getLabelStyle());
        levelLabel.setFontScale(0.7f);
        levelLabel.setColor(Color.RED);
        add(icon).size(90).pad(10);
        Table text = new Table();
        text.add(titleLabel).left().expandX();
        text.add(levelLabel).right();
        text.row();
        text.add(descriptionLabel).colspan(2).expand().fill();
        add(text).expand().fill().pad(10);
    }

    public void setIcon(Drawable drawable) {
        icon.setDrawable(drawable);
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    public void setDescription(String description) {
        descriptionLabel.setText(description);
    }

    /** 0 clears the level text; any other level is shown as the level the skill needs. */
    public void setLevel(int level) {
        levelLabel.setText(level == 0 ? "" : AnimationPlayer.format("text_level", level));
    }
}
