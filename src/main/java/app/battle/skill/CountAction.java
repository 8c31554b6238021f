/*
 * count drops before each test: count 3 ends on the third step, and 0 ends on the first.
 */
package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Ends after count frames.
 */
public class CountAction extends PooledAction {
    public int count;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return --count <= 0;
    }
}
