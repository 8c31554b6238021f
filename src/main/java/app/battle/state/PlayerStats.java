package app.battle.state;

import javax.inject.Singleton;

/**
 * The hero's battle bonuses of this fight (added to the bases 0.01 crit rate, 3.0 crit multiplier and 1.0 damage),
 * the kill streak and the best record.
 */
@Singleton
public class PlayerStats {

    public int streak;
    public float critRate;
    public float critMultiplier;
    public float damageRate;
    private final Record record = new Record();

    public Record getRecord() {
        return record;
    }

    public void reset() {
        streak = 0;
        critRate = 0;
        critMultiplier = 0;
        damageRate = 0;
    }

    public static class Record {
        public long value;
    }
}
