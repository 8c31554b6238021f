/*
 * Draws each DebugShape entity with one ShapeRenderer in auto shape type mode, switching between
 * filled and line and setting the colour before each shape. setContext creates the renderer and
 * must run before the first pass, and begin and end bracket each pass. Types outside 1, 2, 3, 4
 * and 6 draw nothing.
 */
package app.render;

import app.entity.DebugShape;
import app.entity.Position;
import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.privodex.game.core.GameContext;
import com.privodex.game.core.Mappers;
import com.privodex.game.core.Updatable;

public class ShapeRenderSystem extends IteratingSystem implements Updatable {

	Camera camera;
	ShapeRenderer shapeRenderer;

	public ShapeRenderSystem() {
		super(Family.all(DebugShape.class));
		setPassive(true);
	}

	private void drawShape(float x, float y, DebugShape debugShape) {
		shapeRenderer.set(debugShape.filled ? ShapeRenderer.ShapeType.Filled : ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(debugShape.color);
		// 1: rect, 2: circle, 3: arc, 4: dot, 6: line
		switch (debugShape.type) {
		case 1:
			// The rectangle uses debugShape.start as its corner and ignores the entity Position,
			// unlike the circle, arc and dot.
			shapeRenderer.rect(debugShape.start.x, debugShape.start.y, debugShape.width, debugShape.height);
			break;
		case 2:
			shapeRenderer.circle(x, y, debugShape.radius);
			break;
		case 3:
			// The arc starts at 0 degrees, sweeps debugShape.degrees and is built from 60
			// segments.
			shapeRenderer.arc(x, y, debugShape.radius, 0, debugShape.degrees, 60);
			break;
		case 4:
			shapeRenderer.point(x, y, 0);
			break;
		case 6:
			// rectLine draws the segment from start to end as a band debugShape.width thick, again
			// independent of Position.
			shapeRenderer.rectLine(debugShape.start, debugShape.end, debugShape.width);
			break;
		}
	}

	@Override
	protected void begin() {
		super.begin();
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin();
	}

	@Override
	protected void end() {
		super.end();
		shapeRenderer.end();
	}

	@Override
	protected void processEntity(Entity entity) {
		Position position = Mappers.Positions.get(entity);
		DebugShape debugShape = Mappers.DebugShapes.get(entity);
		drawShape(position.x, position.y, debugShape);
	}

	@Override
	public void setContext(GameContext context) {
		this.camera = context.getCamera();
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setAutoShapeType(true);
		// Projection is set again in begin() each pass, so camera moves are picked up.
		shapeRenderer.setProjectionMatrix(camera.combined);
	}
}
