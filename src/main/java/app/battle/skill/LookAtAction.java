package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.pay.Facing;

/**
 * After delay seconds, turns the entity to face target, and ends.
 */
public class LookAtAction extends PooledAction {
    public float delay;
    public float speed;
    public Entity target;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        Facing.setLeft(e, pos(target).x < pos(e).x);
        return true;
    }
}
