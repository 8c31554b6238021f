package app.render;

import app.entity.Lifetime;
import app.ecs.Entity;
import engine.Family;
import engine.system.DelayedSystem;
import com.privodex.game.core.Mappers;

public class LifetimeSystem extends DelayedSystem {

	public LifetimeSystem() {
		super(Family.all(Lifetime.class));
	}

	@Override
	protected void processDelta(Entity entity, float delta) {
		// life counts down by delta; getRemainingDelay() returns what remains and processExpired() calls destroy() on the entity.
		Mappers.Lifetimes.get(entity).life -= delta;
	}

	@Override
	protected float getRemainingDelay(Entity entity) {
		return Mappers.Lifetimes.get(entity).life;
	}

	@Override
	protected void processExpired(Entity entity) {
		entity.destroy();
	}
}
