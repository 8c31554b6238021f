package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * After startTime ms, raises the entity's horizontal speed to speed over delay seconds.
 */
public class AccelerateAction extends PooledAction {
    public long startTime;
    public float delay;
    public float speed;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        float t = Math.max(0f, Math.min(1f, (elapsed - startTime / 1000f) / delay));
        velocity(e).vx = speed * t;
        return t >= 1f;
    }
}
