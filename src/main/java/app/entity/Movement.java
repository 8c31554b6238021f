/*
 * Movement mode, speed and range, plus an enabled flag that reset sets back to true.
 */
package app.entity;

import app.ecs.Component;

public class Movement implements Component
{
	public int mode;
	public float speed;
	public float range;
	public boolean enabled = true;

	@Override
	public void reset()
	{
		mode = 0;
		speed = range = 0;
		enabled = true;
	}
}
