package app.battle.state;

import javax.inject.Singleton;

/**
 * The seconds of this fight and a damage bonus earned in it.
 */
@Singleton
public class Scoring {

    public float damageRate;
    public int seconds;

    /** One second of the fight. */
    public void tick() {
        seconds++;
    }

    public void reset() {
        damageRate = 0;
        seconds = 0;
    }
}
