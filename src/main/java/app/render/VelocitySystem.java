package app.render;

import app.entity.Position;
import app.entity.SpriteStyle;
import app.entity.Velocity;
import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;
import com.privodex.game.core.Mappers;

public class VelocitySystem extends IteratingSystem {

	public VelocitySystem() {
		super(Family.all(Position.class, Velocity.class));
	}

	@Override
	protected void processEntity(Entity entity) {
	    float deltaTime = engine.delta;
		Velocity velocity = Mappers.Velocities.get(entity);
		Position position = Mappers.Positions.get(entity);
		// Example: vx 50 with engine.delta of 0.02 moves x by 1.
		position.x += velocity.vx * deltaTime;
		position.y += velocity.vy * deltaTime;
		if (velocity.vz != 0) {
			// SpriteStyle is read only for nonzero vz, so entities that never rotate need no SpriteStyle.
			SpriteStyle sprite = Mappers.Bodies.get(entity);
			sprite.rotation += velocity.vz * deltaTime;
		}
	}
}
