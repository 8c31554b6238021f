/*
 * Holds movement values; reset zeroes offset, speed, hit count and elapsed time and restores
 * damping to 0.5, but keeps maxSpeed.
 */
package battle.component;

import app.ecs.Component;

public class MoveState implements Component {
	public float offset;
	public int hitCount;
	public float elapsed;
	public float maxSpeed;
	public float damping = 0.5f;
	public float speed;

	@Override
	public void reset() {
		this.offset = 0.0f;
		this.speed = 0.0f;
		this.hitCount = 0;
		this.elapsed = 0.0f;
		this.damping = 0.5f;
	}
}
