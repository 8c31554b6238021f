package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Stops the entity's motion and ends.
 */
public class StopAction extends PooledAction {
    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        halt(e);
        return true;
    }
}
