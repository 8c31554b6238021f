/*
 * Base for systems whose entities each count down a delay. On every pass it calls processDelta
 * with engine.delta, then asks getRemainingDelay for what is left, and calls processExpired when
 * that is zero or below.
 */
package engine.system;

import app.ecs.Entity;
import app.ecs.utils.EntityArray;
import engine.EntitySystem;
import engine.Family;

/**
 * Counts each entity's delay down by the world delta; processExpired runs once it is used up.
 */
public abstract class DelayedSystem extends EntitySystem {

    public DelayedSystem(Family family) {
        super(family);
    }

    /**
     * This runs before the check, so an entity whose delay reaches 0 in this pass expires in this
     * same pass.
     */
    protected abstract void processDelta(Entity entity, float delta);

    protected abstract float getRemainingDelay(Entity entity);

    protected abstract void processExpired(Entity entity);

    @Override
    protected void render(EntityArray<Entity> entities) {
        for (int i = 0, n = entities.size(); i < n; i++) {
            Entity entity = entities.get(i);
            processDelta(entity, engine.delta);
            // The check repeats on every pass, so processExpired runs again each time until the
            // subclass resets the delay or the entity leaves the family.
            if (getRemainingDelay(entity) <= 0) {
                processExpired(entity);
            }
        }
    }
}
