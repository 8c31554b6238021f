/*
 * Component holding current and maximum health.
 */
package app.entity;

import app.ecs.Component;

public class Health implements Component
{
	public float current;
	public float max;

	public boolean isAlive()
	{
		return current > 0;
	}

	public float ratio()
	{
		// A max of 0, as after reset, gives NaN or infinity.
		return current / max;
	}

	@Override
	public void reset()
	{
		current = max = 0;
	}
}
