package app.battle.skill;

import app.data.UnitConfig;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Loads a unit config row: waits duration (0.8) seconds, then ends.
 */
public class LoadDataAction extends PooledAction {
    public UnitConfig.Entry data;
    public float duration;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return elapsed >= duration;
    }
}
