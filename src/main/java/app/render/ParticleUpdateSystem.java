package app.render;

import app.entity.ParticleEmitter;
import app.entity.Position;
import b.b.f;
import com.privodex.game.core.Mappers;

public class ParticleUpdateSystem extends b.b.c.c_2 {

	public ParticleUpdateSystem() {
		super(b.b.a_2.d(ParticleEmitter.class, Position.class));
	}

	@Override
	protected void f() {
		super.f();
	}

	@Override
	protected void i(f entity) {
		ParticleEmitter particle = Mappers.Particles.a(entity);
		// Emitters not yet given an effect are skipped; a completed effect makes the entity call
		// c().
		if (particle.effect != null) {
			particle.effect.update(b_4.c);
			if (particle.effect.isComplete()) {
				entity.c();
			}
		}
	}
}
