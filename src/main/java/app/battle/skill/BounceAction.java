package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.math.MathUtils;

/**
 * For duration seconds, moves the entity towards x at speed, hopping y high every interval ms.
 */
public class BounceAction extends PooledAction {
    public float speed;
    public float x;
    public float duration;
    public long interval;
    public float y;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        approach(pos(e), x, pos(e).y, speed * delta);
        sprite(e).offsetY = y * Math.abs(MathUtils.sin(MathUtils.PI * millis() / Math.max(1, interval)));
        return elapsed >= duration;
    }
}
