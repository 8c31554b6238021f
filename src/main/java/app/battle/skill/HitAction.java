package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * After delay seconds, for duration seconds, hits every target speed times a second with the entity's attack (hit type type).
 */
public class HitAction extends PooledAction {
    public float duration;
    public float delay;
    public float speed;
    public int type;
    public EntityArray<Entity> targets;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed >= delay && every((long) (1000 / speed), delta)) {
            for (int i = 0; i < targets.size(); i++) {
                hit(world, e, targets.get(i), attack(e), type);
            }
        }
        return elapsed >= delay + duration;
    }
}
