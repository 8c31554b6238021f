package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Grows the sprite from 1 to scale over lifetime ms, repeat times.
 */
public class GrowAction extends PooledAction {
    public long lifetime;
    public float width;
    public int repeat;
    public float scale;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        float t = millis() / (float) Math.max(1, lifetime);
        sprite(e).scaleX = sprite(e).scaleY = t >= repeat ? 1f : 1f + (scale - 1f) * (t % 1f);
        return t >= repeat;
    }
}
