package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Waits delay seconds (a stagger: the states below wait too), then ends.
 */
public class DelayAction extends PooledAction {
    public float delay;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return elapsed >= delay;
    }
}
