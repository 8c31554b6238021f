package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * After delay seconds, for duration seconds, hits the targets in the width x height box at (x, y) speed times a second.
 */
public class BarrageAction extends PooledAction {
    public float duration;
    public float y;
    public float height;
    public EntityArray<Entity> targets;
    public float delay;
    public float speed;
    public float x;
    public float width;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        if (every((long) (1000 / speed), delta)) {
            hitIn(world, e, targets, x, y, width, height, attack(e));
        }
        return elapsed >= delay + duration;
    }
}
