package app.battle.skill;

import app.data.SetupConfig;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Sets the unit up from a setup config row: waits delay (1000) ms, then ends.
 */
public class SetupAction extends PooledAction {
    public SetupConfig.Entry data;
    public float delay;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return millis() >= delay;
    }
}
