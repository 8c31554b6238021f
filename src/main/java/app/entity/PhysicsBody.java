package app.entity;

import app.ecs.Component;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * A Box2D body; pixels = metres x 100.
 */
public class PhysicsBody implements Component
{
	public Body body;

	@Override
	public void reset()
	{
		body = null;
	}
}
