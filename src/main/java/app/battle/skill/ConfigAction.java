package app.battle.skill;

import app.data.SkillConfig;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Casts a skill config row; the row has no fields yet, so it ends at once.
 */
public class ConfigAction extends PooledAction {
    public SkillConfig.Entry data;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return true;
    }
}
