package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;

/**
 * From index on, puts the entity on each target in turn, one every startTime ms; loop starts over after the last.
 */
public class LoopTargetsAction extends PooledAction {
    public long startTime;
    public EntityArray<Entity> targets;
    public int index;
    public boolean loop;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (!every(startTime, delta)) {
            return false;
        }
        if (index >= targets.size()) {
            if (!loop || targets.size() == 0) {
                return true;
            }
            index = 0;
        }
        Position p = pos(targets.get(index++));
        pos(e).x = p.x;
        pos(e).y = p.y;
        return false;
    }
}
