/*
 * Moves the sprite's frameCounter and frameLimit in a straight line from their values at the start
 * to width and height, by the share of lifetime gone, ending when it is all gone.
 */
package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Resizes the sprite to width x height over lifetime ms.
 */
public class ResizeAction extends PooledAction {
    public long lifetime;
    public float height;
    public float width;

    /**
     * Taken in begin, so each run starts from the sprite's values at that run's start.
     */
    private float startWidth, startHeight;

    @Override
    protected void begin(Stage2 world, Entity e) {
        startWidth = sprite(e).frameCounter;
        startHeight = sprite(e).frameLimit;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        // Math.max(1, ...) keeps a lifetime of 0 from dividing by zero; for example, 250 ms of 500
        // gives t 0.5, which takes a start of 100 toward 200 to 150.
        float t = Math.min(1f, millis() / (float) Math.max(1, lifetime));
        sprite(e).frameCounter = (int) (startWidth + (width - startWidth) * t);
        sprite(e).frameLimit = (int) (startHeight + (height - startHeight) * t);
        return t >= 1f;
    }
}
