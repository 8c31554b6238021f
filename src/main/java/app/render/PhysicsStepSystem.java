/*
 * On every update, advances the shared physics world by one fixed 1/60 second step with 6 velocity
 * and 2 position iterations, whatever the frame's delta.
 */
package app.render;

import engine.system.GameSystem;
import app.physics.PhysicsWorld;
import com.badlogic.gdx.physics.box2d.World;

public class PhysicsStepSystem extends GameSystem {

	public static final int POSITION_ITERATIONS = 2;

	public static final float TIME_STEP = 1f / 60f;

	public static final int VELOCITY_ITERATIONS = 6;

	float accumulator;

	World world;

	@Override
	protected void init() {
		super.init();
		world = PhysicsWorld.getWorld();
	}

	@Override
	public void update() {
		world.step(TIME_STEP, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
	}

}
