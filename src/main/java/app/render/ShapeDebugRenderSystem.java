package app.render;

import app.entity.Position;
import app.entity.Shape;
import b.b.f;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.privodex.game.core.GameContext;
import com.privodex.game.core.Mappers;
import com.privodex.game.core.Updatable;

/**
 * Outlines every Shape entity in red at its Position.
 */
public class ShapeDebugRenderSystem extends b.b.j implements Updatable {

	Camera camera;
	ShapeRenderer shapeRenderer;

	public ShapeDebugRenderSystem() {
		super(b.b.a_2.d(Shape.class));
		a(true);
	}

	@Override
	protected void a(b.b.d.c_2<f> entities) {
	    int n = entities.size();
	    for (int i = 0; i < n; i++) {
	        f entity = entities.get(i);
	        Shape shape = Mappers.Shapes.a(entity);
	        Position position = Mappers.Positions.a(entity);
			// type 1: circle, type 2: rectangle centred on the position
			switch (shape.type) {
			case 1:
				shapeRenderer.circle(position.x, position.y, shape.radius);
				break;
			case 2:
				// rect takes the lower-left corner, so half the size is subtracted: width 40 at x
				// 100 starts at 80.
				shapeRenderer.rect(position.x - shape.width / 2, position.y - shape.height / 2, shape.width, shape.height);
				break;
			}
		}
	}

	@Override
	protected void b() {
		super.b();
		shapeRenderer.setProjectionMatrix(camera.combined);
		// Projection is set before begin so every shape in this pass uses the current camera.
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
	}

	@Override
	protected void d() {
		super.d();
		shapeRenderer.end();
	}
	
	@Override
	public void f() {
		super.f();
		// The renderer is created here and draws in red until its colour is changed.
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setColor(Color.RED);
	}

	@Override
	public void setContext(GameContext context) {
		this.camera = context.getCamera();
	}
}
