package app.render;

import app.entity.ChildEntities;
import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;
import com.privodex.game.core.Mappers;
import java.util.Iterator;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class ChildEntityDisposeSystem extends IteratingSystem {

	public ChildEntityDisposeSystem() {
		super(Family.all(ChildEntities.class));
	}

	@Override
	protected void onEntityRemoved(Entity entity) {
		// When onEntityRemoved runs for the owner, destroy() is called on every stored entry; a missing component does
		// nothing.
		ChildEntities rewards = Mappers.Spawner.getSafe(entity);
		if (rewards != null) {
			Iterator iterator = rewards.entries.values().iterator();
			while (iterator.hasNext()) {
				Entity reward = (Entity) iterator.next();
				reward.destroy();
			}
		}
	}

	@Override
	protected void processEntity(Entity entity) {

	}

}
