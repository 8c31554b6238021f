package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Stops the entity's motion and waits duration seconds.
 */
public class StallAction extends PooledAction {
    public float duration;

    @Override
    protected void begin(Stage2 world, Entity e) {
        halt(e);
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return elapsed >= duration;
    }
}
