/*
 * A scene2d TextButton that also serves as a BoundsProvider. Its single constructor forwards the
 * text and style. onInput returns false and setHighlighted does nothing.
 */
package app.ui.widget;

import app.util.DrawableUtils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class TextButtonWidget extends TextButton implements BoundsProvider {

	@Override
	public boolean onInput(InputEvent i_event, int pointer) {
		return false;
	}

	@Override
	public void setHighlighted(boolean flag) {
	}

	@Override
	public Rectangle getBounds() {
		return DrawableUtils.getBounds((Actor) this);
	}

	public TextButtonWidget(String text, TextButtonStyle style) {
		super(text, style);
	}

}
