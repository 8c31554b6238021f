package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Sweeps the entity back and forth over width at height y, repeat passes at speed, tilted by angle.
 */
public class StageAction extends PooledAction {
    public float y;
    public float width;
    public long period;
    public float speed;
    public int repeat;
    public int stage;
    public float angle;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        float distance = speed * elapsed;
        int pass = (int) (distance / width);
        pos(e).y = y;
        pos(e).x = pass % 2 == 0 ? distance % width : width - distance % width;
        sprite(e).rotation = pass % 2 == 0 ? angle : -angle;
        return pass >= repeat;
    }
}
