package app.entity;

import app.ecs.Component;
import app.ecs.Entity;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Entities owned by this one; they are deleted with it.
 */
public class ChildEntities implements Component
{
	public ObjectMap<Object, Entity> entries = new ObjectMap<Object, Entity>();

	@Override
	public void reset()
	{
		entries.clear();
	}
}
