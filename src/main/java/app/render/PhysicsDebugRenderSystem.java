/*
 * Draws Box2D debug outlines of the shared PhysicsWorld using the camera's combined matrix, scaled
 * to the same 100 pixels per physics unit used for positions.
 */
package app.render;

import engine.system.GameSystem;
import app.physics.PhysicsWorld;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.privodex.game.core.GameContext;
import com.privodex.game.core.Updatable;

public class PhysicsDebugRenderSystem extends GameSystem implements Updatable {

	Box2DDebugRenderer debugRenderer;
	Camera camera;
	Matrix4 transform = new Matrix4();
	World world;

	@Override
	public void setContext(GameContext context) {
		this.camera = context.getCamera();
		debugRenderer = new Box2DDebugRenderer();
	}

	@Override
	protected void init() {
		super.init();
		// world comes from init(), camera and renderer from setContext; update() needs both.
		world = PhysicsWorld.getWorld();
	}

	@Override
	public void update() {
		// transform is a reused copy of camera.combined, so scaling it leaves the camera
		// untouched; a body at 1.5 physics units lands at 150 on screen.
		transform.set(camera.combined);
		// physics units to screen pixels
		transform.scale(100.0F, 100.0F, 1);
		debugRenderer.render(world, transform);
	}
}
