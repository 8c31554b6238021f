/*
 * A scene2d Label that also serves as a BoundsProvider. getBounds delegates to DrawableUtils,
 * onInput always returns false, and setHighlighted has no effect. Each constructor passes its text
 * and style arguments straight to the matching Label constructor.
 */
package app.ui.widget;

import app.util.DrawableUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class LabelWidget extends Label implements BoundsProvider {

	@Override
	public boolean onInput(InputEvent i_event, int pointer) {
		return false;
	}

	@Override
	public void setHighlighted(boolean flag) {
	}

	@Override
	public Rectangle getBounds() {
		return DrawableUtils.getBounds(this);
	}

	public LabelWidget(CharSequence text, LabelStyle style) {
		super(text, style);
	}

	public LabelWidget(CharSequence text, Skin skin, String fontName, Color color) {
		super(text, skin, fontName, color);
	}

	public LabelWidget(CharSequence text, Skin skin, String fontName, String colorName) {
		super(text, skin, fontName, colorName);
	}

	public LabelWidget(CharSequence text, Skin skin, String fontName) {
		super(text, skin, fontName);
	}

	public LabelWidget(CharSequence text, Skin skin) {
		super(text, skin);
	}

}
