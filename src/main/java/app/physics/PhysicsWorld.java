/*
 * Holds a lazily created Box2D World with gravity (0, -9.8) and sleeping allowed, plus static
 * contact state. getWorld builds the world and its ContactListener on the first call, so
 * contactListener stays null until then. The ContactRegistry is created when the class loads.
 */
package app.physics;

import app.contact.ContactListener;
import app.contact.ContactRegistry;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

public class PhysicsWorld {

    public static final float GRAVITY_SCALE = 1 / 100f;
    public static final float PIXELS_PER_METER = 100f;

    private static World world;

    public static ContactListener contactListener;

    public static ContactRegistry instance = new ContactRegistry();

    public static World getWorld() {

        if (world == null) {
            Vector2 gravity = new Vector2(0f, -9.8f);
            world = new World(gravity, true);
            contactListener = new ContactListener(world);
        }

        return world;
    }
}
