package app.render;

import app.physics.PhysicsWorld;
import com.badlogic.gdx.physics.box2d.World;

public class PhysicsStepSystem extends b.b.c.h {

	public static final int POSITION_ITERATIONS = 2;

	public static final float TIME_STEP = 1f / 60f;

	public static final int VELOCITY_ITERATIONS = 6;

	float accumulator;

	World world;

	@Override
	protected void f() {
		super.f();
		world = PhysicsWorld.getWorld();
	}

	@Override
	protected void i() {
		// Advances by a fixed 1/60 s per pass, whatever the frame time, with 6 velocity and 2
		// position iterations.
		world.step(TIME_STEP, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
	}

}
