/*
 * Builds a button whose content is a currency icon next to a two-line text column, with its up and
 * disabled backgrounds taken from the shared skin. The setters change the icon, texts, text colour
 * and font scale in place. enable and disable switch both the disabled look and whether the button
 * receives touches.
 */
package app.shop.ui;

import app.codes.GameAssets;
import app.core.ServiceLocator;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

/**
 * A purchase button: a currency icon beside a title line and a price line. A disabled button takes
 * no clicks and shows the grey background.
 */
public class BuyButton extends Button {
    final Image icon;
    final Label titleLabel;
    final Label textLabel;
    final Table content = new Table();

    public BuyButton() {
        // This is a fresh style object, so assigning its up and disabled drawables below changes
        // no other button.
        super(new ButtonStyle());
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Skin skin = assets.getSkin();
        getStyle().up = skin.getDrawable("btn_lv_up");
        getStyle().disabled = skin.getDrawable("btn_bg_gray");
        // The icon starts with no drawable; until setIcon supplies one, the 40-pixel cell stays
        // empty.
        icon = new Image((Drawable) null, Scaling.fit);
        titleLabel = new Label("", assets.getLabelStyle());
        textLabel = new Label("", assets.getLabelStyle());
        content.add(icon).size(40).padRight(10);
        Table lines = new Table();
        lines.add(titleLabel);
        lines.row();
        lines.add(textLabel);
        content.add(lines);
        add(content);
    }

    public void setIcon(Drawable drawable) {
        icon.setDrawable(drawable);
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    public void setText(String text) {
        textLabel.setText(text);
    }

    public void setTextColor(Color color) {
        titleLabel.setColor(color);
        textLabel.setColor(color);
    }

    public void setContentScale(float scale) {
        titleLabel.setFontScale(scale);
        textLabel.setFontScale(scale);
    }

    public void enable() {
        setDisabled(false);
        setTouchable(Touchable.enabled);
    }

    /**
     * setDisabled only sets the flag. Touchable.disabled also keeps listeners added to the button
     * from getting touch events.
     */
    public void disable() {
        setDisabled(true);
        setTouchable(Touchable.disabled);
    }
}
