package app.entity;

import app.ecs.Component;
import app.ecs.Entity;
import com.badlogic.gdx.utils.Array;

/**
 * A centred row of child entities (buff icons) over the owner.
 */
public class ChildLayout implements Component
{
	public Array<Entity> children = new Array<Entity>();
	public float spacing;
	public float offsetX;
	public float offsetY;

	public void attach(Entity child)
	{
		children.add(child);
	}

	public void detach(Entity child)
	{
		children.removeValue(child, true);
	}

	@Override
	public void reset()
	{
		children.clear();
		spacing = offsetX = offsetY = 0;
	}
}
