package app.entity;

import app.ecs.Component;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * Checks run on the body each pass; a check that returns true is done and removed.
 */
public class Sensor implements Component
{
	public SnapshotArray<Check> checks = new SnapshotArray<Check>(Check.class);

	public interface Check
	{
		boolean check(Body body, float delta);
	}

	@Override
	public void reset()
	{
		checks.clear();
	}
}
