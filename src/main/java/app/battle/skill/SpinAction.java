package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.SpriteStyle;
import com.badlogic.gdx.math.MathUtils;

/**
 * For timestamp ms, spins the sprite angle degrees a second at scale, circling radius around its start.
 */
public class SpinAction extends PooledAction {
    public long timestamp;
    public float scale;
    public float angle;
    public float radius;

    @Override
    protected void begin(Stage2 world, Entity e) {
        mark(e);
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        SpriteStyle style = sprite(e);
        style.rotation = angle * elapsed;
        style.scaleX = style.scaleY = scale;
        pos(e).x = startX + radius * MathUtils.cos(elapsed * MathUtils.PI2);
        pos(e).y = startY + radius * MathUtils.sin(elapsed * MathUtils.PI2);
        return millis() >= timestamp;
    }
}
