package app.render;

import app.entity.StateStack;

import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;

import com.privodex.game.core.Mappers;

import java.util.Comparator;

/**
 * Updates the state stack of each entity.
 * Sorts the entities when one is inserted.
 */
public class SpriteSystem extends IteratingSystem {

	Comparator<Entity> depthOrder = new LayerComparator(this);

	public SpriteSystem() {
		super(Family.all(StateStack.class));
	}
	
	@Override
	protected void onEntityAdded(Entity entity) {
		// The base handling runs first; the entities are then re-sorted with depthOrder.
		super.onEntityAdded(entity);
		getEntities().sort(depthOrder);
	}

	@Override
	protected void processEntity(Entity entity) {
		StateStack layer = Mappers.Actions2.get(entity);
		layer.update(engine, this, entity, engine.delta);
	}
}
