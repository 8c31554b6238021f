package app.entity;

import app.ecs.Component;

/**
 * World position in pixels.
 */
public class Position implements Component
{
	public float x;
	public float y;

	@Override
	public void reset()
	{
		x = y = 0;
	}
}
