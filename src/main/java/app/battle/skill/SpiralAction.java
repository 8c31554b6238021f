package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.math.MathUtils;

/**
 * Spirals the entity out from (x, y), a turn a second from angle, to width x height over time ms, scaled and at alpha.
 */
public class SpiralAction extends PooledAction {
    public long time;
    public float angle;
    public int layer;
    public float scale;
    public float x;
    public float y;
    public float width;
    public float height;
    public float alpha;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        float k = Math.min(1f, millis() / (float) Math.max(1, time)), a = angle + 360 * elapsed;
        pos(e).x = x + width * k * MathUtils.cosDeg(a);
        pos(e).y = y + height * k * MathUtils.sinDeg(a);
        sprite(e).scaleX = sprite(e).scaleY = scale;
        sprite(e).alpha = alpha;
        return k >= 1f;
    }
}
