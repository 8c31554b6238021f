package app.render;

import app.entity.SubEntities;
import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;
import com.privodex.game.core.Mappers;
import java.util.Iterator;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class SubEntityDisposeSystem extends IteratingSystem {

	public SubEntityDisposeSystem() {
		super(Family.all(SubEntities.class));
	}

	@Override
	protected void onEntityRemoved(Entity entity) {
		// When onEntityRemoved runs for the owner, destroy() is called on every stored entry; a missing component does
		// nothing.
		SubEntities rewards = Mappers.Rewards.getSafe(entity);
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
