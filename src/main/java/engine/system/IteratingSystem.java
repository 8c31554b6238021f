/*
 * Base for systems that handle their matched entities one at a time, with no timing of their own.
 * Each pass visits every entity once.
 */
package engine.system;

import app.ecs.Entity;
import app.ecs.utils.EntityArray;
import engine.EntitySystem;
import engine.Family;

/**
 * Calls processEntity for each of its entities on every pass.
 */
public abstract class IteratingSystem extends EntitySystem {

    public IteratingSystem(Family family) {
        super(family);
    }

    /**
     * Called once per entity per pass; the frame time is available on engine.delta.
     */
    protected abstract void processEntity(Entity entity);

    @Override
    protected void render(EntityArray<Entity> entities) {
        for (int i = 0, n = entities.size(); i < n; i++) {
            processEntity(entities.get(i));
        }
    }
}
