package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Keeps the states below it waiting for duration seconds.
 */
public class DurationAction extends PooledAction {
    public float duration;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return elapsed >= duration;
    }
}
