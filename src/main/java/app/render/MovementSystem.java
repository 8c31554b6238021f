package app.render;

import app.entity.Acceleration;
import app.entity.Velocity;

import b.b.a_2;
import b.b.c.c_2;
import b.b.f;

import com.badlogic.gdx.math.MathUtils;
import com.privodex.game.core.Mappers;

/**
 * Applies acceleration to velocity, clamped to the acceleration's limits.
 */
public class MovementSystem extends c_2 {

	public MovementSystem() {
		super(a_2.d(Velocity.class, Acceleration.class));
	}

	@Override
	protected void i(f entity) {
		Acceleration accel = Mappers.accelerations.a(entity);
		Velocity velocity = Mappers.velocities.a(entity);
		// Acceleration times b_4.c is added, then the result is clamped. For example, vx 5, accelX
		// 10, b_4.c 0.5 and maxX 8 give 8, not 10.
		velocity.vx = MathUtils.clamp(velocity.vx + accel.accelX * b_4.c, accel.minX, accel.maxX);
		velocity.vy = MathUtils.clamp(velocity.vy + accel.accelY * b_4.c, accel.minY, accel.maxY);
	}
}
