package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Repeats a delay of delay seconds count times, then ends.
 */
public class RepeatDelayAction extends PooledAction {
    public int count;
    public float delay;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return elapsed >= count * delay;
    }
}
