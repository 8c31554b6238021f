package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import com.badlogic.gdx.math.MathUtils;

/**
 * For waitTime ms, circles the entity once a second around the first target at radius, height above it, from angle (a random one when random).
 */
public class OrbitAction extends PooledAction {
    public float height;
    public float scale;
    public float angle;
    public float alpha;
    public float radius;
    public long waitTime;
    public EntityArray<Entity> targets;
    public boolean random;

    private float start;

    @Override
    protected void begin(Stage2 world, Entity e) {
        start = random ? MathUtils.random(360f) : angle;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (targets.size() > 0) {
            Position c = pos(targets.get(0));
            float a = start + 360 * elapsed;
            pos(e).x = c.x + radius * MathUtils.cosDeg(a);
            pos(e).y = c.y + height + radius * MathUtils.sinDeg(a);
        }
        sprite(e).scaleX = sprite(e).scaleY = scale;
        sprite(e).alpha = alpha;
        return millis() >= waitTime;
    }
}
