package app.battle.skill;

import app.codes.DebugFlags;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * After startTime ms, makes the entity the selected unit and ends.
 */
public class SelectAction extends PooledAction {
    public int index;
    public long startTime;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (millis() < startTime) {
            return false;
        }
        DebugFlags.selected = e;
        return true;
    }
}
