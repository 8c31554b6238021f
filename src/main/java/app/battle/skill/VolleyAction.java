package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.helper.BattleHelper;

/**
 * Fires stage volleys, one every cooldown ms, each at the target nearest (x, y).
 */
public class VolleyAction extends PooledAction {
    public long cooldown;
    public float x;
    public float y;
    public EntityArray<Entity> targets;
    public int stage;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        Entity target = BattleHelper.findAt(targets, x, y);
        if (target != null && every(cooldown, delta)) {
            hit(world, e, target, attack(e));
        }
        return millis() >= cooldown * stage;
    }
}
