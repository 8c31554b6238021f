package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * Strikes a cross through (x, y), the width-wide row and the height-tall column, then rests time ms.
 */
public class CrossAction extends PooledAction {
    public long time;
    public float x;
    public float y;
    public float width;
    public float height;
    public EntityArray<Entity> targets;

    @Override
    protected void begin(Stage2 world, Entity e) {
        hitIn(world, e, targets, x, y, width, 40, attack(e));
        hitIn(world, e, targets, x, y, 40, height, attack(e));
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return millis() >= time;
    }
}
