package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Sleeps duration seconds: the states below wait, then ends.
 */
public class SleepAction extends PooledAction {
    public float duration;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return elapsed >= duration;
    }
}
