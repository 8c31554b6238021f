package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Holds the entity where it stood for duration seconds.
 */
public class HoldAction extends PooledAction {
    public float duration;

    @Override
    protected void begin(Stage2 world, Entity e) {
        mark(e);
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        pos(e).x = startX;
        pos(e).y = startY;
        return elapsed >= duration;
    }
}
