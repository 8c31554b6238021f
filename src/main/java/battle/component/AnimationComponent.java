package battle.component;

import app.ecs.Component;

import com.badlogic.gdx.math.Interpolation;

/**
 * Tween of the sprite run by app.orb.TweenSystem: kind 1 squash, 2 pulse, 3 grow and fade twice,
 * 4 horizontal squash, 5 endless sine scale, 6 endless growth.
 */
public class AnimationComponent implements Component {
	public int kind;
	public float elapsed;
	public float duration;
	public float period;
	public float amplitude;
	public float secondAmplitude;
	public Interpolation interpolation;

	@Override
	public void reset() {
		this.kind = 0;
		this.elapsed = 0.0f;
		this.duration = 0.0f;
		this.period = 0.0f;
		this.amplitude = 0.0f;
		this.secondAmplitude = 0.0f;
		this.interpolation = null;
	}
}
