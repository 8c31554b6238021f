package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Halts the entity (no motion) for delay seconds.
 */
public class HaltAction extends PooledAction {
    public float delay;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        halt(e);
        return elapsed >= delay;
    }
}
