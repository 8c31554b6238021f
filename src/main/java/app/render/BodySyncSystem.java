/*
 * Copies each physics body's position into the entity's Position, scaled from physics units to
 * pixels. When a SpriteStyle is present, it also copies the body's angle into the sprite's
 * rotation, converted to degrees. When an entity leaves the family, its body is detached and
 * destroyed in the shared PhysicsWorld.
 */
package app.render;

import app.entity.PhysicsBody;
import app.entity.Position;
import app.entity.SpriteStyle;
import app.physics.PhysicsWorld;
import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;
import com.badlogic.gdx.math.MathUtils;
import com.privodex.game.core.Mappers;

public class BodySyncSystem extends IteratingSystem {

	public BodySyncSystem() {
		super(Family.all(PhysicsBody.class));
	}

	@Override
	protected void onEntityRemoved(Entity entity) {
		super.onEntityRemoved(entity);
		PhysicsBody pb = Mappers.PhysicsBodies.get(entity);
		if (pb.body != null) {
			// The field is set to null after destroyBody, so a repeated removal of the same
			// component finds null and skips the destroy.
			pb.body.setUserData(null);
			PhysicsWorld.getWorld().destroyBody(pb.body);
			pb.body = null;
		}
	}

	@Override
	protected void processEntity(Entity entity) {
		Position position = Mappers.Positions.get(entity);
		SpriteStyle sprite = Mappers.Bodies.getSafe(entity);
		PhysicsBody physicsBody = Mappers.PhysicsBodies.get(entity);
		// physics units to screen pixels
		position.x = physicsBody.body.getPosition().x * 100.0F;
		position.y = physicsBody.body.getPosition().y * 100.0F;
		if (sprite != null) {
			sprite.rotation = physicsBody.body.getAngle() * MathUtils.radiansToDegrees;
		}
	}

}
