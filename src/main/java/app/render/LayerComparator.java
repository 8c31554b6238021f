/*
 * Orders entities by their StateStack updateCount, highest first, with equal counts comparing as
 * equal. Both entities must have a StateStack.
 */
package app.render;

import app.entity.StateStack;
import app.ecs.Entity;
import com.privodex.game.core.Mappers;
import java.util.Comparator;

class LayerComparator implements Comparator<Entity> {

	final SpriteSystem owner;
	
	LayerComparator(SpriteSystem owner) {
		this.owner = owner;
	}
	@Override
	public int compare(Entity e1, Entity e2) {
		StateStack states1 = Mappers.Actions2.get(e1);
		StateStack states2 = Mappers.Actions2.get(e2);
		int t1 = states1.updateCount;
		int t2 = states2.updateCount;
		if (t1 > t2) {
			return -1;
		} else if (t1 < t2) {
			return 1;
		} else {
			return 0;
		}
	}

}
