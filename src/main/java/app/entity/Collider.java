/*
 * Component with one enabled flag, true when created and after reset.
 */
package app.entity;

import app.ecs.Component;

public class Collider implements Component
{
	public boolean enabled = true;

	@Override
	public void reset()
	{
		enabled = true;
	}
}
