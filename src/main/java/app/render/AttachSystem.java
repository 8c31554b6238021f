package app.render;

import app.entity.Attachment;
import app.entity.Position;
import b.b.f;
import com.privodex.game.core.Mappers;

public class AttachSystem extends b.b.c.c_2 {

	public AttachSystem() {
		super(b.b.a_2.d(Attachment.class, Position.class));
	}

	@Override
	protected void i(f entity) {
		Attachment attach = Mappers.Attachments.a(entity);
		// A null target, or one whose a is -1, makes this entity call c() and skip positioning.
		if (attach.target == null || attach.target.a == -1) {
			entity.c();
			return;
		}
		Position position = Mappers.Positions.a(entity);
		Position targetPosition = Mappers.Positions.a(attach.target);
		// Position is assigned, not added, so offsets never accumulate across passes.
		position.x = targetPosition.x + attach.offsetX;
		position.y = targetPosition.y + attach.offsetY;
	}
}
