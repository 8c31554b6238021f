package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * For duration seconds, every interval ms, hits the targets within x of the entity with its attack.
 */
public class AreaTimedAction extends PooledAction {
    public long interval;
    public float duration;
    public float x;
    public EntityArray<Entity> targets;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (every(interval, delta)) {
            hitIn(world, e, targets, pos(e).x, pos(e).y, 2 * x, 2 * x, attack(e));
        }
        return elapsed >= duration;
    }
}
