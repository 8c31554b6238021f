/*
 * Eases the sprite's scale from 1 toward speed over duration; an inactive instance ends on its
 * first frame and leaves the sprite alone.
 */
package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.math.Interpolation;

/**
 * When active, scales the sprite to speed over duration seconds along interpolation.
 */
public class ScaleAction extends PooledAction {
    public boolean active;
    public float duration;
    public float speed;
    public Interpolation interpolation;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (!active) {
            return true;
        }
        // t is clamped, so the last frame lands exactly on speed; speed 2 at t 0.5 under linear
        // gives a scale of 1.5.
        float t = Math.min(1f, elapsed / duration);
        sprite(e).scaleX = sprite(e).scaleY = 1f + (speed - 1f) * interpolation.apply(t);
        return t >= 1f;
    }
}
