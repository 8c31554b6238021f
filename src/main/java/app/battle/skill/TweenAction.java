package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.math.Interpolation;

/**
 * Moves the entity's x to x in interval ms along interpolation, then ends.
 */
public class TweenAction extends PooledAction {
    public float x;
    public Interpolation interpolation;
    public int count;
    public long interval;
    public float speed;

    @Override
    protected void begin(Stage2 world, Entity e) {
        mark(e);
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        float t = Math.min(1f, millis() / (float) Math.max(1, interval));
        pos(e).x = interpolation.apply(startX, x, t);
        return t >= 1f;
    }
}
