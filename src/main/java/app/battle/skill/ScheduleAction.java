package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Waits delay seconds and then duration seconds more, then ends.
 */
public class ScheduleAction extends PooledAction {
    public float delay;
    public float duration;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return elapsed >= delay + duration;
    }
}
