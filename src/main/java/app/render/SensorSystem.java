package app.render;

import app.entity.PhysicsBody;
import app.entity.Sensor;
import b.b.f;
import com.badlogic.gdx.physics.box2d.Body;
import com.privodex.game.core.Mappers;

public class SensorSystem extends b.b.c.c_2 {

	public SensorSystem() {
		super(b.b.a_2.c(Sensor.class, PhysicsBody.class));
	}

	@Override
	protected void i(f entity) {
		PhysicsBody physicsBody = Mappers.PhysicsBodies.a(entity);

		Sensor sensor = Mappers.Sensors.a(entity);
		Body body = physicsBody.body;

		// removals are deferred until end(), so indices stay valid during the loop
		sensor.checks.begin();
		for (int i = 0; i < sensor.checks.size; i++) {
			Sensor.Check check = sensor.checks.get(i);
			// A check that returns true is done and gets removed.
			if (check.check(body, b_4.c)) {
				sensor.checks.removeIndex(i);
			}
		}
		sensor.checks.end();
	}

}
