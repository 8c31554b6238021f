/*
 * Tells the tween engine how to read and write actor values: getValues fills returnValues and
 * returns how many slots it used, and setValues reads the same slots back, so both switches must
 * match per type.
 */
package app.client.core.ui;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Tween types for actors (and so for a frame's root group): 1 = position x,y; 4 = alpha.
 */
public class ActorAccessor implements TweenAccessor<Actor> {

	@Override
	public int getValues(Actor target, int tweenType, float[] returnValues) {
		switch (tweenType) {
			case 1:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				return 2;
			case 4:
				returnValues[0] = target.getColor().a;
				return 1;
			default:
				// Unknown types report no values, and setValues ignores them.
				return 0;
		}
	}

	@Override
	public void setValues(Actor target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case 1:
				target.setPosition(newValues[0], newValues[1]);
				break;
			case 4:
				Color color = target.getColor();
				// Only alpha changes; red, green and blue are kept.
				target.setColor(color.r, color.g, color.b, newValues[0]);
				break;
		}
	}
}
