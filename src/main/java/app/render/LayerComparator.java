package app.render;

import app.entity.StateStack;
import b.b.f;
import com.privodex.game.core.Mappers;
import java.util.Comparator;

class LayerComparator implements Comparator<f> {

	final SpriteSystem owner;
	
	LayerComparator(SpriteSystem owner) {
		this.owner = owner;
	}
	@Override
	public int compare(f e1, f e2) {
		StateStack states1 = Mappers.Actions2.a(e1);
		StateStack states2 = Mappers.Actions2.a(e2);
		int t1 = states1.updateCount;
		int t2 = states2.updateCount;
		// Higher updateCount sorts first; every compared entity needs a StateStack.
		if (t1 > t2) {
			return -1;
		} else if (t1 < t2) {
			return 1;
		} else {
			return 0;
		}
	}

}
