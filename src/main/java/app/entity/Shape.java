/*
 * Debug outline size: radius for circles, width and height for rectangles, all zeroed by reset.
 */
package app.entity;

import app.ecs.Component;

/**
 * Debug outline: type 1 circle, 2 rectangle.
 */
public class Shape implements Component
{
	public int type;
	public float radius;
	public float width;
	public float height;

	@Override
	public void reset()
	{
		type = 0;
		radius = width = height = 0;
	}
}
