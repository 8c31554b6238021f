/*
 * Ends once elapsed reaches duration; with a duration of zero or less, it ends on its first step.
 */
package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Waits duration seconds, then ends.
 */
public class WaitAction extends PooledAction {
    public float duration;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return elapsed >= duration;
    }
}
