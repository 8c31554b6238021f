package app.entity;

import app.ecs.Component;

/**
 * A slot index and the object it refers to.
 */
public class EntityHandle implements Component
{
	public int index;
	public Object payload;

	@Override
	public void reset()
	{
		index = 0;
		payload = null;
	}
}
