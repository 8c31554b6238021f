/*
 * Moves the entity from startX, startY to (x, y) along interpolation. Each step sets the position
 * and ends the swing once progress reaches 1.
 */
package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.math.Interpolation;

/**
 * Swings the entity to (x, y) along interpolation in 1 / speed seconds.
 */
public class SwingAction extends PooledAction {
    public float x;
    public float speed;
    public float y;
    public Interpolation interpolation;

    @Override
    protected void begin(Stage2 world, Entity e) {
        mark(e);
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        // Example: speed 2 reaches t = 1 at elapsed 0.5, while speed 0 never ends.
        float t = Math.min(1f, elapsed * speed);
        pos(e).x = interpolation.apply(startX, x, t);
        pos(e).y = interpolation.apply(startY, y, t);
        return t >= 1f;
    }
}
