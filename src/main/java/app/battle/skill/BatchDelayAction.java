package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Waits count batches of delay seconds, then ends.
 */
public class BatchDelayAction extends PooledAction {
    public int count;
    public float delay;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return elapsed >= count * delay;
    }
}
