package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import com.badlogic.gdx.math.MathUtils;
import com.privodex.game.core.WorldBounds;

/**
 * After delay seconds, flies the entity from (x, y) along angle at speed (scaled, height above); the first target it meets takes its attack.
 */
public class ScatterAction extends PooledAction {
    public float delay;
    public float speed;
    public float x;
    public float y;
    public float height;
    public float angle;
    public float scale;
    public EntityArray<Entity> targets;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        Position p = pos(e);
        if (elapsed < delay) {
            p.x = x;
            p.y = y + height;
            return false;
        }
        p.x += MathUtils.cosDeg(angle) * speed * delta;
        p.y += MathUtils.sinDeg(angle) * speed * delta;
        sprite(e).scaleX = sprite(e).scaleY = scale;
        return hitIn(world, e, targets, p.x, p.y, 40, 40, attack(e)) > 0 || p.x < -100 || p.x > WorldBounds.WIDTH + 100;
    }
}
