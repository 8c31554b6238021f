package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Keeps the sprite height up until endTime ms; then, unless persistent, removes the entity.
 */
public class StayAction extends PooledAction {
    public float height;
    public boolean persistent;
    public long endTime;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        sprite(e).offsetY = height;
        if (millis() < endTime) {
            return false;
        }
        if (!persistent) {
            e.destroy();
        }
        return true;
    }
}
