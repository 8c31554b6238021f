package app.contact;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

/**
 * The physics world's contact listener; it sets itself on the world. The game registers no
 * contact handler, so contacts change nothing.
 */
public class ContactListener implements com.badlogic.gdx.physics.box2d.ContactListener {

    public ContactListener(World world) {
        world.setContactListener(this);
    }

    @Override
    public void beginContact(Contact contact) {
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
