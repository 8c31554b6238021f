package app.battle.skill;

import app.battle.event.HomingHitEvent;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.render.EventBus;

/**
 * The timed hit of a projectile that flies on its own velocity (arrow type 41, fireball 43): after duration seconds
 * it sends a HomingHitEvent of type with value for the entity, and ends.
 */
public class FuseAction extends PooledAction {

    public float duration;
    public int type;
    public long value;

    /** Sets the fields PooledEffectFactory passes. */
    public FuseAction init(float duration, int type, long value) {
        this.duration = duration;
        this.type = type;
        this.value = value;
        return this;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < duration) {
            return false;
        }
        HomingHitEvent event = HomingHitEvent.create(type);
        event.source = e;
        event.value = value;
        world.getSystem(EventBus.class).dispatch(event);
        return true;
    }
}
