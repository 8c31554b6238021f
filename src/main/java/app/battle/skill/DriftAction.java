package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Drifts the entity towards x at speed, for at most interval ms.
 */
public class DriftAction extends PooledAction {
    public long interval;
    public float speed;
    public float x;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return approach(pos(e), x, pos(e).y, speed * delta) || millis() >= interval;
    }
}
