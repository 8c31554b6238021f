package app.render;

import app.entity.ChildEntities;
import b.b.f;
import com.privodex.game.core.Mappers;
import java.util.Iterator;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class ChildEntityDisposeSystem extends b.b.c.c_2 {

	public ChildEntityDisposeSystem() {
		super(b.b.a_2.c(ChildEntities.class));
	}

	@Override
	protected void h(f entity) {
		// When h runs for the owner, c() is called on every stored entry; a missing component does
		// nothing.
		ChildEntities rewards = Mappers.Spawner.b(entity);
		if (rewards != null) {
			Iterator iterator = rewards.entries.values().iterator();
			while (iterator.hasNext()) {
				f reward = (f) iterator.next();
				reward.c();
			}
		}
	}

	@Override
	protected void i(f entity) {

	}

}
