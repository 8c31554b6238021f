/*
 * A scene2d TextField that also serves as a BoundsProvider. getBounds delegates to DrawableUtils,
 * onInput always returns false, and setHighlighted has no effect. Each constructor forwards its
 * text and style arguments to TextField.
 */
package app.ui.widget;

import app.util.DrawableUtils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

public class TextFieldWidget extends TextField implements BoundsProvider {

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

	public TextFieldWidget(String i_text, TextFieldStyle style) {
		super(i_text, style);
	}

	public TextFieldWidget(String i_text, Skin i_skin) {
		super(i_text, i_skin);
	}

	public TextFieldWidget(String i_text, Skin i_skin, String i_styleName) {
		super(i_text, i_skin, i_styleName);
	}

}
