package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Ends after count steps of one second each.
 */
public class StepCountAction extends PooledAction {
    public int count;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return elapsed >= count;
    }
}
