/*
 * Outlines each Shape entity in red at its Position, as a circle for type 1 or a centred rectangle
 * for type 2; other types draw nothing. The ShapeRenderer is created in init and the camera comes
 * from setContext. begin opens a line batch with the camera's current projection, and end closes
 * it.
 */
package app.render;

import app.entity.Position;
import app.entity.Shape;
import app.ecs.Entity;
import app.ecs.utils.EntityArray;
import engine.Family;
import engine.EntitySystem;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.privodex.game.core.GameContext;
import com.privodex.game.core.Mappers;
import com.privodex.game.core.Updatable;

public class ShapeDebugRenderSystem extends EntitySystem implements Updatable {

	Camera camera;
	ShapeRenderer shapeRenderer;

	public ShapeDebugRenderSystem() {
		super(Family.all(Shape.class));
		setPassive(true);
	}

	@Override
	protected void render(EntityArray<Entity> entities) {
	    int n = entities.size();
	    for (int i = 0; i < n; i++) {
	        Entity entity = entities.get(i);
	        Shape shape = Mappers.Shapes.get(entity);
	        Position position = Mappers.Positions.get(entity);
			// type 1: circle, type 2: rectangle centred on the position
			switch (shape.type) {
			case 1:
				shapeRenderer.circle(position.x, position.y, shape.radius);
				break;
			case 2:
				// Example: width 40 and height 20 at (100, 50) draw a rectangle with its corner at
				// (80, 40).
				shapeRenderer.rect(position.x - shape.width / 2, position.y - shape.height / 2, shape.width, shape.height);
				break;
			}
		}
	}

	@Override
	protected void begin() {
		super.begin();
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
	}

	@Override
	protected void end() {
		super.end();
		shapeRenderer.end();
	}
	
	@Override
	public void init() {
		super.init();
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setColor(Color.RED);
	}

	@Override
	public void setContext(GameContext context) {
		this.camera = context.getCamera();
	}
}
