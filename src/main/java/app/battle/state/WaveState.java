package app.battle.state;

import javax.inject.Singleton;

/**
 * Bonuses of the current wave: a second spawn interval (used in coop mode), crit rate and multiplier, damage.
 */
@Singleton
public class WaveState {

    public float spawnInterval;
    public float critRate;
    public float critMultiplier;
    public float damageRate;

    public void reset() {
        spawnInterval = 0;
        critRate = 0;
        critMultiplier = 0;
        damageRate = 0;
    }
}
