package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.math.MathUtils;

/**
 * Throws the entity forward (+x) at speed in an arc height high, landing at height y after period ms.
 */
public class ThrowAction extends PooledAction {
    public float y;
    public long period;
    public float height;
    public int tier;
    public float speed;

    @Override
    protected void begin(Stage2 world, Entity e) {
        mark(e);
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        float t = Math.min(1f, millis() / (float) Math.max(1, period));
        pos(e).x += speed * delta;
        pos(e).y = startY + (y - startY) * t + height * MathUtils.sin(t * MathUtils.PI);
        return t >= 1f;
    }
}
