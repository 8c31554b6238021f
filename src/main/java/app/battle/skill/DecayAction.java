package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import com.privodex.game.core.Mappers;

/**
 * Decay: for duration seconds, every interval ms, the unit takes speed percent of its maximum health.
 */
public class DecayAction extends PooledAction {
    public float duration;
    public long interval;
    public float speed;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (every(interval, delta)) {
            hit(world, null, e, (long) (Mappers.Healths.get(e).max * speed / 100));
        }
        return elapsed >= duration;
    }
}
