package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.helper.BattleHelper;

/**
 * Strikes the target nearest (x, y) once with the entity's attack, then rests cooldown ms.
 */
public class PointStrikeAction extends PooledAction {
    public float x;
    public float y;
    public EntityArray<Entity> targets;
    public long cooldown;

    @Override
    protected void begin(Stage2 world, Entity e) {
        Entity target = BattleHelper.findAt(targets, x, y);
        if (target != null) {
            hit(world, e, target, attack(e));
        }
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return millis() >= cooldown;
    }
}
