package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Moves the entity to (x, y) at speed; ends there, or after duration seconds.
 */
public class MoveToAction extends PooledAction {
    public long interval;
    public float duration;
    public float x;
    public float y;
    public float speed;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return approach(pos(e), x, y, speed * delta) || elapsed >= duration;
    }
}
