package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Dashes the entity forward (+x) at speed for duration seconds.
 */
public class DashAction extends PooledAction {
    public float duration;
    public long interval;
    public float speed;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        pos(e).x += speed * delta;
        return elapsed >= duration;
    }
}
