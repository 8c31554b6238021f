package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Freezes the entity: no motion for duration seconds.
 */
public class FreezeAction extends PooledAction {
    public float duration;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        halt(e);
        return elapsed >= duration;
    }
}
