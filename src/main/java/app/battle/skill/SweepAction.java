package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * After delay seconds, sweeps a line from x along +x at speed for duration seconds, hitting the targets it passes within base of y.
 */
public class SweepAction extends PooledAction {
    public float base;
    public float duration;
    public float delay;
    public float speed;
    public float x;
    public float y;
    public EntityArray<Entity> targets;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        float front = x + speed * (elapsed - delay);
        hitIn(world, e, targets, front - speed * delta / 2, y, speed * delta, 2 * base, attack(e));
        return elapsed >= delay + duration;
    }
}
