package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * After delay seconds, a ring at (x, y) widens to level times the sprite over duration seconds, then hits the targets inside it.
 */
public class RingAction extends PooledAction {
    public float duration;
    public int level;
    public float delay;
    public EntityArray<Entity> targets;
    public float x;
    public float y;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        float t = Math.min(1f, (elapsed - delay) / duration);
        sprite(e).scaleX = sprite(e).scaleY = 1f + (level - 1f) * t;
        if (t < 1f) {
            return false;
        }
        float reach = sprite(e).frameCounter * level;
        hitIn(world, e, targets, x, y, reach, reach, attack(e));
        return true;
    }
}
