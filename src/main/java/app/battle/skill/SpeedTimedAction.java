package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Moves the entity along x at speed for duration seconds, then stops it.
 */
public class SpeedTimedAction extends PooledAction {
    public float duration;
    public float speed;
    public long interval;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        velocity(e).vx = elapsed < duration ? speed : 0f;
        return elapsed >= duration;
    }
}
