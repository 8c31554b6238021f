package app.render;

import app.entity.Effect;
import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;
import com.privodex.game.core.Mappers;

public class EnterEffectSystem extends IteratingSystem {

	public EnterEffectSystem() {
		super(Family.all(Effect.class));
	}

	@Override
	protected void processEntity(Entity entity) {
		Effect enter = Mappers.Effects.get(entity);
		// Calls enter on every matched Effect each pass, passing engine and engine.delta.
		enter.enter(engine, entity, engine.delta);
	}
}
