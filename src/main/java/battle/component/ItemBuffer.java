/*
 * Holds item entries; removeItem removes the first entry identical by reference, not by equals,
 * and reports whether one was found.
 */
package battle.component;

import app.ecs.Component;
import app.data.Item;

import com.badlogic.gdx.utils.Array;

/**
 * Component holding a list of item entries.
 */
public class ItemBuffer implements Component {
	public Array<Item.ItemData> items = new Array<>();

	public boolean removeItem(Item.ItemData itemData) {
		return items.removeValue(itemData, true);
	}

	@Override
	public void reset() {

		this.items.clear();
	}
}
