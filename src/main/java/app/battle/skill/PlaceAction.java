package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.math.MathUtils;

/**
 * Places the entity at a random point of the width-wide strip from x at height y, then waits time ms.
 */
public class PlaceAction extends PooledAction {
    public long time;
    public float y;
    public float width;
    public float x;

    @Override
    protected void begin(Stage2 world, Entity e) {
        pos(e).x = x + MathUtils.random(width);
        pos(e).y = y;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return millis() >= time;
    }
}
