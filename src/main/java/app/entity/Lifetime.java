package app.entity;

import app.ecs.Component;

/**
 * Seconds left before the entity is deleted.
 */
public class Lifetime implements Component
{
	public float life;

	@Override
	public void reset()
	{
		life = 0;
	}
}
