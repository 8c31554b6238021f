package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import com.badlogic.gdx.math.MathUtils;

/**
 * A meteor falls along angle for timestamp ms, then hits the targets in width x height around it for power times the entity's attack.
 */
public class MeteorAction extends PooledAction {
    public float width;
    public float height;
    public float scale;
    public long timestamp;
    public float angle;
    public EntityArray<Entity> targets;
    public int layer;
    public float power;
    public int phase;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        sprite(e).rotation = angle;
        sprite(e).scaleX = sprite(e).scaleY = scale;
        if (millis() < timestamp) {
            pos(e).x += MathUtils.cosDeg(angle) * 300 * delta;
            pos(e).y += MathUtils.sinDeg(angle) * 300 * delta;
            return false;
        }
        hitIn(world, e, targets, pos(e).x, pos(e).y, width, height, (long) (power * attack(e)));
        return true;
    }
}
