package app.render;

import app.entity.Effect;
import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;
import com.privodex.game.core.Mappers;

public class ExitEffectSystem extends IteratingSystem {

	public ExitEffectSystem() {
		super(Family.all(Effect.class));
	}

	@Override
	protected void processEntity(Entity entity) {
		Effect exit = Mappers.Effects.get(entity);
		// Calls exit on every matched Effect each pass, passing engine and engine.delta.
		exit.exit(engine, entity, engine.delta);
	}
}
