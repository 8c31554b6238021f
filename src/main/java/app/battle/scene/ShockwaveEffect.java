package app.battle.scene;

import app.battle.skill.PooledAction;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * A shockwave from (x, y) spreading along +x at speed until width: each target in its height takes a hit as the front passes.
 */
public class ShockwaveEffect extends PooledAction {
    public float width;
    public float height;
    public float y;
    public float speed;
    public float x;
    public EntityArray<Entity> targets;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        float front = x + speed * elapsed;
        hitIn(world, e, targets, front - speed * delta / 2, y, speed * delta, height, attack(e));
        return front >= x + width;
    }
}
