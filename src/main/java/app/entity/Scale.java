/*
 * Component with one scale factor, which reset sets to zero.
 */
package app.entity;

import app.ecs.Component;

public class Scale implements Component
{
	public float factor;

	@Override
	public void reset()
	{
		factor = 0;
	}
}
