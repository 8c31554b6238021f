package app.battle.skill;

import app.data.UnitConfig;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Holds a unit config row for the entity: ends at once unless persistent.
 */
public class ApplyDataAction extends PooledAction {
    public boolean persistent;
    public UnitConfig.Entry data;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return !persistent;
    }
}
