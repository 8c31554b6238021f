package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * After delay seconds, fires a laser along the row at y (at the entity's y when tracking), hitting the targets within height / 2 of it for tier times its attack every period ms, stage times.
 */
public class LaserAction extends PooledAction {
    public float y;
    public long period;
    public float delay;
    public float speed;
    public EntityArray<Entity> targets;
    public int tier;
    public boolean tracking;
    public int stage;
    public float height;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        if (every(period, delta)) {
            hitIn(world, e, targets, pos(e).x, tracking ? pos(e).y : y, Float.MAX_VALUE, height, attack(e) * tier);
        }
        return millis() >= delay * 1000 + period * stage;
    }
}
