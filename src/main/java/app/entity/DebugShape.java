/*
 * Component describing one debug shape by its type, fill, colour, end points and sizes; reset
 * returns it to type 0, unfilled, white and zero-sized.
 */
package app.entity;

import app.ecs.Component;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

/**
 * Debug shape: type 1 rect, 2 circle, 3 arc, 4 point, 6 line.
 */
public class DebugShape implements Component
{
	public int type;
	public boolean filled;
	public Color color = new Color(Color.WHITE);
	public Vector2 start = new Vector2();
	public Vector2 end = new Vector2();
	public float width;
	public float height;
	public float radius;
	public float degrees;

	@Override
	public void reset()
	{
		type = 0;
		filled = false;
		// color, start and end are set in place rather than replaced, so the pooled objects are
		// reused.
		color.set(Color.WHITE);
		start.setZero();
		end.setZero();
		width = height = radius = degrees = 0;
	}
}
