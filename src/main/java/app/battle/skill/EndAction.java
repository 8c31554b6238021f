/*
 * Destroys its entity on the first step and reports done in that same frame.
 */
package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Removes the entity and ends.
 */
public class EndAction extends PooledAction {
    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        e.destroy();
        return true;
    }
}
