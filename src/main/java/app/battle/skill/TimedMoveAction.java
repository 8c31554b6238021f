package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * After startTime ms and delay seconds, moves the entity to x at speed.
 */
public class TimedMoveAction extends PooledAction {
    public float delay;
    public long startTime;
    public float speed;
    public float x;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (millis() < startTime + delay * 1000) {
            return false;
        }
        return approach(pos(e), x, pos(e).y, speed * delta);
    }
}
