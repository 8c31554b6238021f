package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Pauses the entity's sprite animation for duration seconds.
 */
public class PauseAction extends PooledAction {
    public float duration;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        sprite(e).paused = elapsed < duration;
        return elapsed >= duration;
    }
}
