package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Damage over time: every interval ms for duration seconds, the unit takes level damage.
 */
public class TickAction extends PooledAction {
    public float duration;
    public long interval;
    public int level;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (every(interval, delta)) {
            hit(world, null, e, level);
        }
        return elapsed >= duration;
    }
}
