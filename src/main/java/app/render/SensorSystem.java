/*
 * Runs each entity's pending Sensor checks against its physics body on every pass. A check is
 * removed once it returns true, so each one runs until it first succeeds.
 */
package app.render;

import app.entity.PhysicsBody;
import app.entity.Sensor;
import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;
import com.badlogic.gdx.physics.box2d.Body;
import com.privodex.game.core.Mappers;

public class SensorSystem extends IteratingSystem {

	public SensorSystem() {
		super(Family.all(Sensor.class, PhysicsBody.class));
	}

	@Override
	protected void processEntity(Entity entity) {
		PhysicsBody physicsBody = Mappers.PhysicsBodies.get(entity);

		Sensor sensor = Mappers.Sensors.get(entity);
		Body body = physicsBody.body;

		// the loop runs over the snapshot begin() returns, so removals leave its indices valid
		Sensor.Check[] checks = sensor.checks.begin();
		for (int i = 0, n = sensor.checks.size; i < n; i++) {
			Sensor.Check check = checks[i];
			if (check.check(body, engine.delta)) {
				sensor.checks.removeValue(check, true);
			}
		}
		// end() releases the snapshot taken by begin(), and each begin needs a matching end.
		sensor.checks.end();
	}

}
