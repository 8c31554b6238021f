package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * After startTime ms and delay seconds, the entity rises at speed (drifting to x) until amount px above its start.
 */
public class RiseAction extends PooledAction {
    public long startTime;
    public float delay;
    public int amount;
    public float speed;
    public float x;

    @Override
    protected void begin(Stage2 world, Entity e) {
        mark(e);
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (millis() < startTime + delay * 1000) {
            return false;
        }
        return approach(pos(e), x, startY + amount, speed * delta);
    }
}
