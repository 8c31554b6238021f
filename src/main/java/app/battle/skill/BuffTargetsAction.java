package app.battle.skill;

import app.codes.Assets;
import app.data.BuffConfig;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * After startTime ms, raises the attack bonus of repeat targets from index by the buff's maximum (lowers it when flip), and ends.
 */
public class BuffTargetsAction extends PooledAction {
    public long startTime;
    public BuffConfig.Entry data;
    public EntityArray<Entity> targets;
    public int index;
    public boolean flip;
    public int repeat;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (millis() < startTime) {
            return false;
        }
        for (int i = index; i < Math.min(index + repeat, targets.size()); i++) {
            Assets.combatants.get(targets.get(i)).statBonus += flip ? -data.baseMax : data.baseMax;
        }
        return true;
    }
}
