package app.render;

import app.entity.Gauge;
import app.entity.Position;

import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.privodex.game.core.GameContext;
import com.privodex.game.core.Mappers;
import com.privodex.game.core.Updatable;

public class HealthBarSystem extends IteratingSystem implements Updatable {

	static final float MIN_FILL_WIDTH = 4f;

	Camera camera;
	boolean drawing;
	Position origin;
	Gauge bar;
	ShapeRenderer renderer;
	Drawable background;
	Drawable foreground;

	public HealthBarSystem() {
		super(Family.all(Gauge.class, Position.class));
	}

	@Override
	public void setContext(GameContext i_context) {
		camera = i_context.getCamera();

		renderer = new ShapeRenderer();
		renderer.setProjectionMatrix(camera.combined);
		renderer.setColor(Color.GREEN);
	}

	@Override
	protected void begin() {
		super.begin();
		// Begin only when there are entities. end() ends only under the same flag, which keeps begin
		// and end paired.
		drawing = (getEntities().size() > 0);
		if (drawing) {
			renderer.begin(ShapeRenderer.ShapeType.Filled);
		}
	}

	@Override
	protected void end() {
		if (drawing) { 
			renderer.end();
		}
	}

	@Override
	protected void processEntity(Entity entity) {
		origin = Mappers.Positions.get(entity);
		bar = Mappers.gauges.get(entity);
		if (bar == null)
			return;
		// A target value of -1 keeps the bar drawn. A positive value counts down by engine.delta and
		// hides the bar once it drops to zero or below.
		if (bar.targetValue == -1 || bar.targetValue > 0.f) {
			float x = origin.x - bar.width * 0.5f + bar.lag;
			float y = origin.y + bar.speed;
			float w = bar.width * bar.getRatio();
			renderer.setColor(Color.GRAY);
			renderer.rect(x, y, bar.width, bar.segments);
			renderer.setColor(bar.color);
			if (bar.animating) {
				// Fills 3 units wide or narrower are not drawn.
				if (w > 3f) {
					// While animating, the fill is anchored to the right edge. For example, width
					// 40 and ratio 0.5 give w 20, drawn at x + 20.
					renderer.rect(x + bar.width - w, y, w, bar.segments);
				}
			} else if (w > 3f) {
				renderer.rect(x, y, w, bar.segments);
			}
			if (bar.targetValue > 0f) {
				bar.targetValue -= engine.delta;
			}
		}
	}
}
