package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * After startTime ms and delay seconds, sets the entity's horizontal speed and ends.
 */
public class DelaySpeedAction extends PooledAction {
    public long startTime;
    public float delay;
    public float speed;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (millis() < startTime + delay * 1000) {
            return false;
        }
        velocity(e).vx = speed;
        return true;
    }
}
