package app.battle.state;

import javax.inject.Singleton;

/**
 * The crit-rate bonus the spawned helpers give this fight.
 */
@Singleton
public class Spawner {

    public float critRate;

    public void reset() {
        critRate = 0;
    }
}
