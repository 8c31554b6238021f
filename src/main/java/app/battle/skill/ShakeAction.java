package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.math.MathUtils;

/**
 * Shakes the sprite sideways by up to level px, a new offset every interval ms, for duration seconds.
 */
public class ShakeAction extends PooledAction {
    public long interval;
    public float duration;
    public int level;
    public int type;
    public boolean flip;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (every(interval, delta)) {
            sprite(e).offsetX = MathUtils.random(-level, level);
        }
        if (elapsed < duration) {
            return false;
        }
        sprite(e).offsetX = 0f;
        return true;
    }
}
