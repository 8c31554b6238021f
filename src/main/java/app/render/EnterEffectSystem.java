package app.render;

import app.entity.Effect;
import b.b.f;
import com.privodex.game.core.Mappers;

public class EnterEffectSystem extends b.b.c.c_2 {

	public EnterEffectSystem() {
		super(b.b.a_2.e(Effect.class));
	}

	@Override
	protected void i(f entity) {
		Effect enter = Mappers.Effects.a(entity);
		// Calls enter on every matched Effect each pass, passing b_4 and b_4.c.
		enter.enter(b_4, entity, b_4.c);
	}
}
