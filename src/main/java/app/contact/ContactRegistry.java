package app.contact;

/**
 * Registry of the physics world's contact handlers (PhysicsWorld.instance); none are registered
 * by the game.
 */
public class ContactRegistry {
}
