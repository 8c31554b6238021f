package app.battle.skill;

import app.data.StatsData;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Holds a stats row for startTime + interval ms, then ends.
 */
public class RecordAction extends PooledAction {
    public StatsData.Record data;
    public long interval;
    public long startTime;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return millis() >= startTime + interval;
    }
}
