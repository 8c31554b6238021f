/*
 * A scene2d TextArea that also serves as a BoundsProvider. getBounds delegates to DrawableUtils,
 * onInput always returns false, and setHighlighted has no effect. Each constructor forwards its
 * text and style arguments to TextArea.
 */
package app.ui.widget;

import app.util.DrawableUtils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

public class TextAreaWidget extends TextArea implements BoundsProvider {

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

	public TextAreaWidget(String text, Skin skin) {
		super(text, skin);
	}

	public TextAreaWidget(String text, TextField.TextFieldStyle style) {
		super(text, style);
	}

	public TextAreaWidget(String text, Skin skin, String styleName) {
		super(text, skin, styleName);
	}

}
