package app.battle.skill;

import app.codes.Assets;
import app.data.BuffConfig;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.helper.BattleHelper;

/**
 * Raises the attack bonus of the units on the buff's line by level (lowers it when reverse), then rests interval ms.
 */
public class BuffAction extends PooledAction {
    public BuffConfig.Entry data;
    public long interval;
    public int level;
    public boolean reverse;

    @Override
    protected void begin(Stage2 world, Entity e) {
        EntityArray<Entity> units = BattleHelper.entitiesInLane(data.target);
        for (int i = 0; i < units.size(); i++) {
            Assets.combatants.get(units.get(i)).statBonus += reverse ? -level : level;
        }
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return millis() >= interval;
    }
}
