/*
 * Holds an entity's velocity, with vz alongside the planar vx and vy. Length checks and clamping
 * use only the planar part.
 */
package app.entity;

import com.badlogic.gdx.math.Vector2;

import app.ecs.Component;

public class Velocity implements Component
{
	public float vx;
	public float vy;
	public float vz;

	public void limitLength(float limit)
	{
		// Squared lengths are compared so the square root is computed only when clamping. vx 6, vy
		// 8 is length 10; with a limit of 5, sc is 0.5, giving 3 and 4. vz is not scaled.
		float limit2 = limit*limit;
		float len2 = Vector2.len2(vx, vy);

		if(len2>limit2)
		{
			float sc = (float) Math.sqrt(limit2 / len2);

			vx *= sc;
			vy *= sc;
		}

	}

	public float length2()
	{
		return Vector2.len2(vx, vy);
	}

	@Override
	public void reset()
	{
		vz = vy = vx = 0;
	}

	public void copyFrom(Velocity v)
	{
		vx = v.vx;
		vy = v.vy;
		vz = v.vz;

	}

	public void setZero()
	{
		vx = vy = vz = 0;
	}

	/**
	 * Copies only x and y; vz keeps its value.
	 */
	public void setFrom(Vector2 velocity)
	{
		vx = velocity.x;
		vy = velocity.y;
	}
}
