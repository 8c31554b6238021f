/*
 * One SpriteBatch serves the whole pass: begin opens it with the camera projection and sorts the
 * entity list with a HashOrderComparator, processEntity draws into it, and end closes it.
 * setContext supplies the camera and creates the batch, so it must run before the first pass.
 * onFinished is called on every pass where elapsed has reached duration, so a subclass that leaves
 * the entity in place sees repeated calls.
 */
package app.render;

import app.entity.TextLabel;
import app.entity.Position;
import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.privodex.game.core.GameContext;
import com.privodex.game.core.Mappers;
import com.privodex.game.core.Updatable;

import java.util.Comparator;

/**
 * Draws each entity's TextLabel text at its Position, cut to whole pixels; timed labels fade out and
 * then report through onFinished.
 */
public abstract class LabelRenderSystem extends IteratingSystem implements Updatable {

	Camera camera;
	Comparator<Entity> comparator = new HashOrderComparator(this);
	SpriteBatch batch;

	public LabelRenderSystem() {
		super(Family.all(TextLabel.class, Position.class));
	}

	@Override
	public void setContext(GameContext context) {
		this.camera = context.getCamera();
		this.batch = new SpriteBatch();
	}

	@Override
	protected void begin() {
		batch.begin();
		batch.setProjectionMatrix(camera.combined);
		getEntities().sort(comparator);
	}

	@Override
	protected void end() {
		batch.end();
	}

	@Override
	protected void processEntity(Entity entity) {
		Position position = Mappers.Positions.get(entity);
		TextLabel label = Mappers.labels.get(entity);
		int x = (int) position.x;
		int y = (int) position.y;
		float duration = label.duration;
		// a duration of -1 means the label stays until removed
		if (duration == -1) {
			if (label.font != null && label.text != null) {
				Color color = label.color;
				label.font.setColor(color.r, color.g, color.b, color.a * label.alpha);
				label.font.draw(batch, label.text, x, y);
				// The font's colour is reset to opaque white after each draw, so this label's tint
				// does not stay on the font.
				label.font.setColor(1, 1, 1, 1);
			}
		} else {
			label.elapsed += engine.delta;
			
			float normalized = label.elapsed / duration;
			if (label.font != null && label.text != null) {
				Color color = label.color;
				Interpolation interpolation = Interpolation.pow5Out;
				// Example: duration 2 with elapsed 1 gives normalized 0.5, and pow5Out of 0.5 is
				// about 0.97, so the label stays nearly opaque until close to the end.
				label.font.setColor(color.r, color.g, color.b, label.alpha * interpolation.apply(1 - normalized));
				label.font.draw(batch, label.text, x, y);
				label.font.setColor(1, 1, 1, 1);
			}

			if (normalized >= 1) {
				onFinished(entity);
			}
		}

	}

	public abstract void onFinished(Entity entity);
}
