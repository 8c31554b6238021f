package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Puts the entity at (x, y) and ends.
 */
public class PositionAction extends PooledAction {
    public float x;
    public float y;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        pos(e).x = x;
        pos(e).y = y;
        return true;
    }
}
