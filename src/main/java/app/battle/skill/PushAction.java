package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * After delay seconds, pushes the targets back (+x) at speed for duration seconds.
 */
public class PushAction extends PooledAction {
    public float duration;
    public float delay;
    public long period;
    public float speed;
    public EntityArray<Entity> targets;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        for (int i = 0; i < targets.size(); i++) {
            pos(targets.get(i)).x += speed * delta;
        }
        return elapsed >= delay + duration;
    }
}
