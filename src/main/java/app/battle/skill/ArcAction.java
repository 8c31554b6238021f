/*
 * begin calls mark on the entity, and step then moves it from startX, startY toward (x, y) along
 * interpolation, adding a sine lift for the arc.
 */
package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Position;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

/**
 * Flies the entity in an arc height high to (x, y) in duration seconds along interpolation, fading to alpha.
 */
public class ArcAction extends PooledAction {
    public long endTime;
    public float duration;
    public Interpolation interpolation;
    public float height;
    public float alpha;
    public float speed;
    public float x;
    public float y;
    public float width;
    public int stage;

    @Override
    protected void begin(Stage2 world, Entity e) {
        mark(e);
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        // t is plain time progress capped at 1, while k is the eased progress used for position.
        float t = Math.min(1f, elapsed / duration), k = interpolation.apply(t);
        Position p = pos(e);
        p.x = startX + (x - startX) * k;
        // The sine term is zero at t 0, peaks at t 0.5 with the full height (e.g. 40), and is near
        // zero at t 1, so the landing is close to (x, y).
        p.y = startY + (y - startY) * k + height * MathUtils.sin(t * MathUtils.PI);
        sprite(e).alpha = 1f + (alpha - 1f) * t;
        return t >= 1f;
    }
}
