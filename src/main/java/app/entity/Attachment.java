package app.entity;

import app.ecs.Component;
import app.ecs.Entity;

/**
 * Keeps the entity at the target's Position plus the offset.
 */
public class Attachment implements Component
{
	public Entity target;
	public float offsetX;
	public float offsetY;

	@Override
	public void reset()
	{
		target = null;
		offsetX = offsetY = 0;
	}
}
