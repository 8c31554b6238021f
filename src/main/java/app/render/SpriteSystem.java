package app.render;

import app.entity.StateStack;

import b.b.a_2;
import b.b.c.c_2;
import b.b.f;

import com.privodex.game.core.Mappers;

import java.util.Comparator;

/**
 * Updates the state stack of each entity.
 * Sorts the entities when one is inserted.
 */
public class SpriteSystem extends c_2 {

	Comparator<f> depthOrder = new LayerComparator(this);

	public SpriteSystem() {
		super(a_2.d(StateStack.class));
	}
	
	@Override
	protected void g(f entity) {
		// The base handling runs first; the entities are then re-sorted with depthOrder.
		super.g(entity);
		e().sort(depthOrder);
	}

	@Override
	protected void i(f entity) {
		StateStack layer = Mappers.actions.a(entity);
		layer.update(b_4, this, entity, b_4.c);
	}
}
