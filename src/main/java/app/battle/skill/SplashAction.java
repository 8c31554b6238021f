package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * After delay seconds, splashes the width x height box at (x, y) count times, one every time ms.
 */
public class SplashAction extends PooledAction {
    public int count;
    public long time;
    public float delay;
    public float height;
    public EntityArray<Entity> targets;
    public float width;
    public float x;
    public float y;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        if (every(time, delta)) {
            hitIn(world, e, targets, x, y, width, height, attack(e));
        }
        return millis() >= delay * 1000 + count * time;
    }
}
