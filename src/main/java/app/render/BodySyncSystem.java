package app.render;

import app.entity.PhysicsBody;
import app.entity.Position;
import app.entity.Sprite;
import app.physics.PhysicsWorld;
import b.b.f;
import com.badlogic.gdx.math.MathUtils;
import com.privodex.game.core.Mappers;

public class BodySyncSystem extends b.b.c.c_2 {

	public BodySyncSystem() {
		super(b.b.a_2.d(PhysicsBody.class));
	}

	@Override
	protected void h(f entity) {
		super.h(entity);
		PhysicsBody pb = Mappers.PhysicsBodies.a(entity);
		if (pb.body != null) {
			// User data is cleared and the field nulled so nothing reaches the destroyed body.
			pb.body.setUserData(null);
			PhysicsWorld.getWorld().destroyBody(pb.body);
			pb.body = null;
		}
	}

	@Override
	protected void i(f entity) {
		// Position is the body position times 100, the same factor the debug renderer scales by.
		Position position = Mappers.Positions.a(entity);
		Sprite sprite = Mappers.Bodies.b(entity);
		PhysicsBody physicsBody = Mappers.PhysicsBodies.a(entity);
		// physics units to screen pixels
		position.x = physicsBody.body.getPosition().x * 100.0F;
		position.y = physicsBody.body.getPosition().y * 100.0F;
		if (sprite != null) {
			// Body angles are radians; sprite rotation is in degrees.
			sprite.rotation = physicsBody.body.getAngle() * MathUtils.radiansToDegrees;
		}
	}

}
