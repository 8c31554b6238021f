package app.render;

import app.entity.ParticleEmitter;
import app.entity.Position;
import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;
import com.privodex.game.core.Mappers;

public class ParticleUpdateSystem extends IteratingSystem {

	public ParticleUpdateSystem() {
		super(Family.all(ParticleEmitter.class, Position.class));
	}

	@Override
	protected void init() {
		super.init();
	}

	@Override
	protected void processEntity(Entity entity) {
		ParticleEmitter particle = Mappers.Particles.get(entity);
		// Emitters not yet given an effect are skipped; a completed effect makes the entity call
		// destroy().
		if (particle.effect != null) {
			particle.effect.update(engine.delta);
			if (particle.effect.isComplete()) {
				entity.destroy();
			}
		}
	}
}
