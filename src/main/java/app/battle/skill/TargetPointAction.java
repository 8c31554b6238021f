package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.helper.BattleHelper;

/**
 * Hits the target nearest (x, y) with the entity's attack every cooldown ms, while there is one.
 */
public class TargetPointAction extends PooledAction {
    public float x;
    public float y;
    public EntityArray<Entity> targets;
    public long cooldown;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        Entity target = BattleHelper.findAt(targets, x, y);
        if (target != null && every(cooldown, delta)) {
            hit(world, e, target, attack(e));
        }
        return target == null;
    }
}
