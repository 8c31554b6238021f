package app.render;

import app.entity.Lifetime;
import b.b.f;
import com.privodex.game.core.Mappers;

public class LifetimeSystem extends b.b.c.a_2 {

	public LifetimeSystem() {
		super(b.b.a_2.d(Lifetime.class));
	}

	@Override
	protected void a(f entity, float delta) {
		// life counts down by delta; i() returns what remains and j() calls c() on the entity.
		Mappers.Lifetimes.a(entity).life -= delta;
	}

	@Override
	protected float i(f entity) {
		return Mappers.Lifetimes.a(entity).life;
	}

	@Override
	protected void j(f entity) {
		entity.c();
	}
}
