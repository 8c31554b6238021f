/*
 * Slides the entity's x from where it stands when the delay ends to width further, over duration
 * seconds, shaped by interpolation.
 */
package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.math.Interpolation;

/**
 * After delay seconds, moves the entity width along x in duration seconds along interpolation.
 */
public class EaseAction extends PooledAction {
    public float delay;
    public float speed;
    public long lifetime;
    public float duration;
    public float width;
    public Interpolation interpolation;
    public int type;

    @Override
    protected void begin(Stage2 world, Entity e) {
        mark(e);
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            // Re-marking on every waiting frame makes startX the position at the moment the move
            // begins.
            mark(e);
            return false;
        }
        // With delay 1, duration 2 and elapsed 2, t is 0.5; after that it stays clamped at 1.
        float t = Math.min(1f, (elapsed - delay) / duration);
        pos(e).x = startX + width * interpolation.apply(t);
        return t >= 1f;
    }
}
