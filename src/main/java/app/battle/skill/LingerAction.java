package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Lingers duration seconds, then removes the entity.
 */
public class LingerAction extends PooledAction {
    public float duration;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < duration) {
            return false;
        }
        e.destroy();
        return true;
    }
}
