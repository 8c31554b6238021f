package app.battle.effects;

import app.battle.skill.PooledAction;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Blinks the sprite (dim and bright ten times a second) for duration seconds.
 */
public class FlashEffect extends PooledAction {
    public float duration;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        sprite(e).alpha = elapsed < duration && (int) (elapsed * 10) % 2 == 1 ? 0.3f : 1f;
        return elapsed >= duration;
    }
}
