package app.render;

import app.entity.Attachment;
import app.entity.Position;
import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;
import com.privodex.game.core.Mappers;

public class AttachSystem extends IteratingSystem {

	public AttachSystem() {
		super(Family.all(Attachment.class, Position.class));
	}

	@Override
	protected void processEntity(Entity entity) {
		Attachment attach = Mappers.Attachments.get(entity);
		// A null target, or one whose id is -1, makes this entity call destroy() and skip positioning.
		if (attach.target == null || attach.target.id == -1) {
			entity.destroy();
			return;
		}
		Position position = Mappers.Positions.get(entity);
		Position targetPosition = Mappers.Positions.get(attach.target);
		// Position is assigned, not added, so offsets never accumulate across passes.
		position.x = targetPosition.x + attach.offsetX;
		position.y = targetPosition.y + attach.offsetY;
	}
}
