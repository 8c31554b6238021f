package app.battle.skill;

import app.data.TriggerConfig;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.pay.EffectUtil;

/**
 * Fires a magic card (a TriggerConfig row) and ends.
 */
public class TriggerAction extends PooledAction {
    public TriggerConfig.Entry data;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        EffectUtil.apply(world, data);
        return true;
    }
}
