/*
 * Lays out each parent's children in one horizontal row centred on the parent Position plus
 * offsets. Every child takes the width read from the first child's SpriteStyle frameCounter, and
 * children whose id is -1 are dropped from the list.
 */
package app.render;

import app.entity.ChildLayout;
import app.entity.Position;
import app.entity.SpriteStyle;
import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;
import com.badlogic.gdx.utils.Array;
import com.privodex.game.core.Mappers;

public class ChildLayoutSystem extends IteratingSystem {

	public ChildLayoutSystem() {
		super(Family.all(ChildLayout.class, Position.class));
	}

	@Override
	protected void processEntity(Entity entity) {
		ChildLayout childLayout = Mappers.Cooldowns.get(entity);
		Array<Entity> children = childLayout.children;
		int size = children.size;
		if (size == 0) {
			return;
		}
		// first child determines size
		Entity child = children.get(0);
		// A first child with an id of -1 is dropped and layout waits for the next pass.
		if (child.id == -1) {
			childLayout.children.removeIndex(0);
			return;
		}

		SpriteStyle childStyle = Mappers.Bodies.get(child);
		float width = childStyle.frameCounter;
		// Example: 3 children of width 20 with spacing 5 give 3*20 + 2*5 = 70, so with the parent
		// at x 100 and no offset the centres land at 75, 100 and 125.
		float totalWidth = size * width + Math.max(0, size -1) * childLayout.spacing;
		Position position = Mappers.Positions.get(entity);
		float x = position.x - totalWidth / 2 + childLayout.offsetX + width / 2;
		float y = position.y + childLayout.offsetY;
		for (int i = 0; i < childLayout.children.size; i++) {
			child = childLayout.children.get(i);
			if (child.id == -1) {
				// Stepping i back after the removal keeps the child that moved into index i from
				// being skipped.
				childLayout.children.removeValue(child, true);
				i--;
				continue;
			}
			Position childPosition = Mappers.Positions.get(child);
			childPosition.x = x;
			childPosition.y = y;
			x += childLayout.spacing + width;
		}
	}

}
