package app.battle.state;

import javax.inject.Singleton;

/**
 * Upgrades bought for this fight: the auto-spawn interval in seconds (0 or less: no auto spawning) and a damage bonus.
 */
@Singleton
public class Upgrades {

    public float spawnInterval;
    public float damageRate;

    public void reset() {
        spawnInterval = 0;
        damageRate = 0;
    }
}
