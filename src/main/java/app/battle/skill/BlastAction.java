package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * After delay seconds a blast at (x, y) grows to scale over duration seconds; its front spreads at speed and every cooldown ms hits the targets it covers.
 */
public class BlastAction extends PooledAction {
    public float duration;
    public float delay;
    public float speed;
    public float x;
    public float y;
    public float scale;
    public long cooldown;
    public EntityArray<Entity> targets;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        float t = Math.min(1f, (elapsed - delay) / duration), reach = 2 * speed * (elapsed - delay);
        sprite(e).scaleX = sprite(e).scaleY = 1f + (scale - 1f) * t;
        if (every(cooldown, delta)) {
            hitIn(world, e, targets, x, y, reach, reach, attack(e));
        }
        return t >= 1f;
    }
}
