package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * After delay seconds, shifts the entity along x at speed for duration seconds.
 */
public class ShiftAction extends PooledAction {
    public float duration;
    public float delay;
    public float speed;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        pos(e).x += speed * delta;
        return elapsed >= delay + duration;
    }
}
