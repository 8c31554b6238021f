package app.battle.state;

import javax.inject.Singleton;

/**
 * Bonuses of the line-up; they stay from fight to fight.
 */
@Singleton
public class Formation {

    public float critMultiplier;
    public float damageRate;
}
