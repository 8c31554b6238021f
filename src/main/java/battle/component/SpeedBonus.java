/*
 * Holds one speed bonus value, which reset returns to zero.
 */
package battle.component;

import app.ecs.Component;

public class SpeedBonus implements Component {
	public float value;

	@Override
	public void reset() {
		this.value = 0.0f;
	}
}
