package app.entity;

import app.ecs.Component;

/**
 * Hue shift of the sprite, in degrees.
 */
public class Tint implements Component
{
	public float hue;

	@Override
	public void reset()
	{
		hue = 0;
	}
}
