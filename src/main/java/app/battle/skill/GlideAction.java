package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.math.Interpolation;

/**
 * Glides the entity to (x, y) at width px a second, eased by interpolation as it closes in.
 */
public class GlideAction extends PooledAction {
    public float x;
    public float width;
    public float y;
    public Interpolation interpolation;

    private float distance;

    @Override
    protected void begin(Stage2 world, Entity e) {
        mark(e);
        distance = (float) Math.hypot(x - startX, y - startY);
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        float t = Math.min(1f, elapsed * width / Math.max(1f, distance));
        pos(e).x = interpolation.apply(startX, x, t);
        pos(e).y = interpolation.apply(startY, y, t);
        return t >= 1f;
    }
}
