/*
 * A ScaleButton that also serves as a BoundsProvider. Its constructor attaches a
 * PressScaleListener, so the button shrinks while pressed. onInput returns false and
 * setHighlighted does nothing.
 */
package app.ui.widget;

import app.ui.effects.ScaleButton;
import app.util.DrawableUtils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class PressableWidget extends ScaleButton implements BoundsProvider {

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

	public PressableWidget(Drawable imageUp) {
		super(imageUp);
		addListener(new PressScaleListener(this));
	}

}
