/*
 * Drives sprite colour or alpha from each Oscillator's elapsed time. Elapsed keeps growing while
 * the oscillator is paused, though nothing is written to the sprite then.
 */
package app.render;

import app.entity.Oscillator;
import app.entity.SpriteStyle;
import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;
import com.badlogic.gdx.math.MathUtils;
import com.privodex.game.core.Mappers;

public class OscillateSystem extends IteratingSystem {

	public OscillateSystem() {
		super(Family.all(Oscillator.class));
	}

	@Override
	protected void processEntity(Entity entity) {
		Oscillator osc = Mappers.Blinkers.get(entity);
		osc.elapsed += engine.delta;
		if (osc.paused) {
			return;
		}
		SpriteStyle sprite = Mappers.Bodies.get(entity);
		// mode 2 pulses the sprite towards red, mode 4 flashes its alpha
		switch (osc.mode) {
		case 2:
			float value = Math.abs(MathUtils.cos(osc.elapsed * MathUtils.PI2 / osc.period));
			sprite.red = 1;
			sprite.blue = value;
			sprite.green = value;
			break;
		case 4:
			// Example: period 1 with elapsed 0.25 gives |sin(π/2)| = 1. Once elapsed passes
			// duration, alpha is forced to 1 and finish is called.
			sprite.alpha = Math.abs(MathUtils.sin(osc.elapsed * MathUtils.PI2 / osc.period));
			if (osc.elapsed > osc.duration) {
				sprite.alpha = 1;
				entity.getComponent(Oscillator.class).finish();
			}
			break;
		}
	}

}
