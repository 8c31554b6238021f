/*
 * Holds tween progress: elapsed time, a scale defaulting to 0.25 and an interpolation. resetTime
 * restarts only the time; reset also restores the scale but keeps the interpolation.
 */
package battle.component;

import app.ecs.Component;

import com.badlogic.gdx.math.Interpolation;

/**
 * Tween state: elapsed time, scale and interpolation.
 */
public class ScaleTween implements Component {
	public static final float DEFAULT_SCALE = 0.25f;

	public float time;
	public float scale = DEFAULT_SCALE;
	public Interpolation interpolation;

	public void resetTime() {
		this.time = 0.0f;
	}

	@Override
	public void reset() {
		this.time = 0.0f;
		this.scale = DEFAULT_SCALE;
	}
}
