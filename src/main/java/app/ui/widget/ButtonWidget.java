/*
 * A scene2d Button that also serves as a BoundsProvider. getBounds delegates to DrawableUtils,
 * onInput always returns false, and setHighlighted has no effect. Each constructor passes its
 * arguments straight to the matching Button constructor.
 */
package app.ui.widget;

import app.util.DrawableUtils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ButtonWidget extends Button implements BoundsProvider {

	@Override
	public boolean onInput(InputEvent i_event, int pointer) {
		// Returning false reports the event as not handled by this widget.
		return false;
	}

	@Override
	public void setHighlighted(boolean flag) {
	}

	@Override
	public Rectangle getBounds() {
		// The cast makes the call resolve to a getBounds overload that takes an Actor.
		return DrawableUtils.getBounds((Actor) this);
	}

	public ButtonWidget() {
		super();
	}

	public ButtonWidget(Actor child, ButtonStyle style) {
		super(child, style);
	}

	public ButtonWidget(Actor child, Skin skin, String styleName) {
		super(child, skin, styleName);
	}

	public ButtonWidget(Actor child, Skin skin) {
		super(child, skin);
	}

	public ButtonWidget(ButtonStyle style) {
		super(style);
	}

	public ButtonWidget(Drawable up, Drawable down, Drawable checked) {
		super(up, down, checked);
	}

	public ButtonWidget(Drawable up, Drawable down) {
		super(up, down);
	}

	public ButtonWidget(Drawable up) {
		super(up);
	}

	public ButtonWidget(Skin skin, String styleName) {
		super(skin, styleName);
	}

	public ButtonWidget(Skin skin) {
		super(skin);
	}

}
