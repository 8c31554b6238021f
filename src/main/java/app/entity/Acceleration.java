package app.entity;

import app.ecs.Component;

/**
 * Acceleration applied to Velocity, which is then clamped to [min, max] on each axis.
 */
public class Acceleration implements Component
{
	public float accelX;
	public float accelY;
	public float minX;
	public float maxX;
	public float minY;
	public float maxY;

	@Override
	public void reset()
	{
		accelX = accelY = 0;
		minX = maxX = minY = maxY = 0;
	}
}
