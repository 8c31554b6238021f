package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Drops the entity onto (x, y) at speed; ends there, or after timeout ms.
 */
public class DropAction extends PooledAction {
    public long timeout;
    public float y;
    public float speed;
    public float x;
    public int repeat;
    public int stage;

    @Override
    protected void begin(Stage2 world, Entity e) {
        pos(e).x = x;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return approach(pos(e), x, y, speed * delta) || millis() >= timeout;
    }
}
