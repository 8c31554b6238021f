package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Ends after count intervals of interval ms.
 */
public class IntervalCountAction extends PooledAction {
    public int count;
    public long interval;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return millis() >= count * interval;
    }
}
