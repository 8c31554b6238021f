package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Holds the entity where it stood for duration seconds.
 */
public class HoldAction extends PooledAction {
    public float duration;

    private float holdX, holdY;

    @Override
    protected void begin(Stage2 world, Entity e) {
        holdX = pos(e).x;
        holdY = pos(e).y;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        pos(e).x = holdX;
        pos(e).y = holdY;
        return elapsed >= duration;
    }
}
