package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Ends deadline ms after its start.
 */
public class DeadlineAction extends PooledAction {
    public long deadline;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return millis() >= deadline;
    }
}
