package app.battle.skill;

import app.battle.event.HomingHitEvent;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Position;
import app.render.EventBus;

/**
 * After delay seconds, homes in on target at speed; on reaching it, or after duration seconds, sends a HomingHitEvent of type with the entity's attack.
 */
public class HomingAction extends PooledAction {
    public int type;
    public float duration;
    public float delay;
    public Entity target;
    public float speed;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        Position p = pos(target);
        if (!approach(pos(e), p.x, p.y, speed * delta) && elapsed < delay + duration) {
            return false;
        }
        HomingHitEvent event = HomingHitEvent.create(type);
        event.source = e;
        event.target = target;
        event.value = attack(e);
        world.getSystem(EventBus.class).dispatch(event);
        return true;
    }
}
