package app.render;

import app.entity.ChildLayout;
import app.entity.Position;
import app.entity.Sprite;
import b.b.f;
import com.badlogic.gdx.utils.Array;
import com.privodex.game.core.Mappers;

/**
 * Lays children out in a centred horizontal row at the parent's Position plus offsets.
 */
public class ChildLayoutSystem extends b.b.c.c_2 {

	public ChildLayoutSystem() {
		super(b.b.a_2.d(ChildLayout.class, Position.class));
	}

	@Override
	protected void i(f entity) {
		ChildLayout childLayout = Mappers.ChildLayouts.a(entity);
		Array<f> children = childLayout.children;
		int size = children.size;
		if (size == 0) {
			return;
		}
		// first child determines size
		f child = children.get(0);
		// A first child with a of -1 is dropped and layout waits for the next pass.
		if (child.a == -1) {
			childLayout.children.removeIndex(0);
			return;
		}

		Sprite childStyle = Mappers.Bodies.a(child);
		float width = childStyle.frameCounter;
		// Example: 3 children of width 20 with spacing 5 give 3*20 + 2*5 = 70.
		float totalWidth = size * width + Math.max(0, size -1) * childLayout.spacing;
		Position position = Mappers.Positions.a(entity);
		// x is the first child's centre: position 100, total 70 and width 20 give 100 - 35 + 10 =
		// 75, plus offsetX.
		float x = position.x - totalWidth / 2 + childLayout.offsetX + width / 2;
		float y = position.y + childLayout.offsetY;
		for (int i = 0; i < childLayout.children.size; i++) {
			child = childLayout.children.get(i);
			if (child.a == -1) {
				childLayout.children.removeValue(child, true);
				// removeValue shifts later children down, so i steps back to revisit the same
				// index.
				i--;
				continue;
			}
			Position childPosition = Mappers.Positions.a(child);
			childPosition.x = x;
			childPosition.y = y;
			x += childLayout.spacing + width;
		}
	}

}
