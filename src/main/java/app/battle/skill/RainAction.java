package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.helper.BattleHelper;

/**
 * After delay seconds, for duration seconds, a drop falls on a random target speed times a second; the entity lives lifetime ms.
 */
public class RainAction extends PooledAction {
    public float duration;
    public float delay;
    public float speed;
    public float x;
    public float height;
    public long lifetime;
    public EntityArray<Entity> targets;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed >= delay && elapsed < delay + duration && every((long) (1000 / speed), delta) && targets.size() > 0) {
            Entity target = BattleHelper.pickRandom(targets);
            hit(world, e, target, attack(e));
        }
        if (millis() < lifetime) {
            return false;
        }
        e.destroy();
        return true;
    }
}
