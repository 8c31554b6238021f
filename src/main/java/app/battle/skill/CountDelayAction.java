package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Waits count times delay seconds, then ends.
 */
public class CountDelayAction extends PooledAction {
    public float delay;
    public int count;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return elapsed >= delay * count;
    }
}
