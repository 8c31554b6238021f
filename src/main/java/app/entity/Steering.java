/*
 * Holds movement parameters and the current goal for one entity. follow points it at another
 * entity, moveTo at a fixed point with Y clamped to minY..maxY, and wander at a random point
 * inside the min/max bounds. Each call clears elapsed and replaces target and speed, so the most
 * recent call wins.
 */
package app.entity;

import com.badlogic.gdx.math.Rectangle;

import app.ecs.Entity;
import app.ecs.Component;
import com.badlogic.gdx.math.MathUtils;
import com.privodex.game.core.WorldBounds;

public class Steering implements Component
{

	public float speed = 3;
	public float pauseTime;
	public float turnRate = .05f;
	public float elapsed;
	public float timer;

	public float accel = 2000;
	public float decel = 2000;
	public float maxSpeed = 1000;

	public float targetX;
	public float targetY;
	public float offset;

	public float minX = 0;
	public float maxX = WorldBounds.WIDTH;
	public float minY = 0;
	public float maxY = WorldBounds.HEIGHT;
	public float range = DEFAULT_RANGE;

	public boolean active;
	public Entity target;

	public static final int DEFAULT_RANGE = 600;
	public static final float DEFAULT_DAMPING = .05f;
	public static final float DRAG = .3f;
	public static final float MAX_SPEED = 300;
	public static final float DEFAULT_ACCEL = 3;

	public void follow(Entity target)
	{
		// Passes DEFAULT_DAMPING as the speed argument, so the resulting speed is 0.05.
		follow(target, DEFAULT_DAMPING);
	}

	@Override
	public void reset()
	{
		target = null;
		active = false;
		accel = 2000;
		decel = 2000;
		maxSpeed = 1000;
		turnRate = .05f;
		speed = 3;
		offset = 0;
		range = DEFAULT_RANGE;
		minX = 0;
		maxX = WorldBounds.WIDTH;
		minY = 0;
		maxY = WorldBounds.HEIGHT;
	}

	public void follow(Entity target, float speed)
	{
		this.target = target;

		elapsed = 0;
		this.speed = speed;
		// Target coordinates are zeroed because the followed entity supplies the goal.
		targetY = targetX = 0;
	}

	public void moveTo(float targetX, float targetY, float speed)
	{
		target = null;
		elapsed = 0;
		this.targetX = targetX;
		this.targetY = targetY;
		// Only Y is clamped: targetY -10 with minY 0 becomes 0, while targetX is kept as given.
		if(this.targetY < minY) this.targetY = minY;
		if(this.targetY > maxY) this.targetY = maxY;
		this.speed = speed;
	}


	public void wander(float speed)
	{
		active = false;
		target = null;
		elapsed = 0;
		targetX = MathUtils.random(minX, maxX);
		targetY = MathUtils.random(minY, maxY);

		// A negative speed picks a random one in [4, 7): 4 plus MathUtils.random() in [0, 1) times
		// 3.
		this.speed = speed<0 ? 4+ MathUtils.random()*3 : speed;
	}

	public void wander()
	{
		wander(-1);
	}


	/**
	 * Converts a rectangle to edge bounds: x 10, y 20, width 100, height 50 gives X 10..110 and Y
	 * 20..70.
	 */
	public void setBounds(Rectangle bounds)
	{
		minX = bounds.x;
		minY = bounds.y;
		maxX = bounds.x+bounds.width;
		maxY = bounds.y+bounds.height;
	}


}
