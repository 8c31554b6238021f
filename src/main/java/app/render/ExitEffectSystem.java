package app.render;

import app.entity.Effect;
import b.b.f;
import com.privodex.game.core.Mappers;

public class ExitEffectSystem extends b.b.c.c_2 {

	public ExitEffectSystem() {
		super(b.b.a_2.e(Effect.class));
	}

	@Override
	protected void i(f entity) {
		Effect exit = Mappers.Effects.a(entity);
		// Calls exit on every matched Effect each pass, passing b_4 and b_4.c.
		exit.exit(b_4, entity, b_4.c);
	}
}
