package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.math.Interpolation;

/**
 * After delay seconds, fades the sprite out over duration seconds along interpolation.
 */
public class FadeAction extends PooledAction {
    public float duration;
    public float delay;
    public Interpolation interpolation;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        float t = Math.min(1f, (elapsed - delay) / duration);
        sprite(e).alpha = 1f - interpolation.apply(t);
        return t >= 1f;
    }
}
