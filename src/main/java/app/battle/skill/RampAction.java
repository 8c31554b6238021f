package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * After delay seconds, ramps the sprite's alpha from 0 to 1 over duration seconds, then holds time ms.
 */
public class RampAction extends PooledAction {
    public long time;
    public float delay;
    public float duration;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        float t = Math.max(0f, Math.min(1f, (elapsed - delay) / duration));
        sprite(e).alpha = t;
        return t >= 1f && millis() >= (delay + duration) * 1000 + time;
    }
}
