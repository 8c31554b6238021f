package app.render;

import app.entity.Acceleration;
import app.entity.Velocity;

import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;

import com.badlogic.gdx.math.MathUtils;
import com.privodex.game.core.Mappers;

/**
 * Applies acceleration to velocity, clamped to the acceleration's limits.
 */
public class MovementSystem extends IteratingSystem {

	public MovementSystem() {
		super(Family.all(Velocity.class, Acceleration.class));
	}

	@Override
	protected void processEntity(Entity entity) {
		Acceleration accel = Mappers.accelerations.get(entity);
		Velocity velocity = Mappers.Velocities.get(entity);
		// Acceleration times engine.delta is added, then the result is clamped. For example, vx 5, accelX
		// 10, engine.delta 0.5 and maxX 8 give 8, not 10.
		velocity.vx = MathUtils.clamp(velocity.vx + accel.accelX * engine.delta, accel.minX, accel.maxX);
		velocity.vy = MathUtils.clamp(velocity.vy + accel.accelY * engine.delta, accel.minY, accel.maxY);
	}
}
