package app.render;

import app.entity.Position;
import app.entity.Sprite;
import app.entity.Velocity;
import b.b.f;
import com.privodex.game.core.Mappers;

public class VelocitySystem extends b.b.c.c_2 {

	public VelocitySystem() {
		super(b.b.a_2.d(Position.class, Velocity.class));
	}

	@Override
	protected void i(f entity) {
	    float deltaTime = b_4.c;
		Velocity velocity = Mappers.Velocities.a(entity);
		Position position = Mappers.Positions.a(entity);
		// Example: vx 50 with b_4.c of 0.02 moves x by 1.
		position.x += velocity.vx * deltaTime;
		position.y += velocity.vy * deltaTime;
		if (velocity.vz != 0) {
			// Sprite is read only for nonzero vz, so entities that never rotate need no Sprite.
			Sprite sprite = Mappers.Bodies.a(entity);
			sprite.rotation += velocity.vz * deltaTime;
		}
	}
}
