package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Stops the entity and lets it rest for duration seconds.
 */
public class RestAction extends PooledAction {
    public float duration;

    @Override
    protected void begin(Stage2 world, Entity e) {
        halt(e);
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return elapsed >= duration;
    }
}
