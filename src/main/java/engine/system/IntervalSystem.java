package engine.system;

import app.ecs.Entity;
import app.ecs.utils.EntityArray;
import engine.EntitySystem;
import engine.Family;

/**
 * Runs a pass once each time the accumulated world delta reaches the interval; each pass calls
 * processEntity for every entity.
 */
public abstract class IntervalSystem extends EntitySystem {

    private final float interval;
    private float accumulated;

    public IntervalSystem(Family family, float interval) {
        super(family);
        this.interval = interval;
    }

    @Override
    protected boolean checkProcessing() {
        accumulated += engine.delta;
        if (accumulated >= interval) {
            accumulated -= interval;
            return true;
        }
        return false;
    }

    /** The time this pass stands for: the interval plus what was left over. */
    protected float getIntervalDelta() {
        return interval + accumulated;
    }

    protected void processEntity(Entity entity) {
    }

    @Override
    protected void render(EntityArray<Entity> entities) {
        for (int i = 0, n = entities.size(); i < n; i++) {
            processEntity(entities.get(i));
        }
    }
}
