package app.battle.state;

import javax.inject.Singleton;

/**
 * Global skill modifiers: bonuses the spells, buffs and the team get (fractions; extraChain counts extra chain hops).
 */
@Singleton
public class Modifiers {

    public float hitBonus;
    public float stackBonus;
    public float extraChain;
    public float durationBonus;
    public float rangeBonus;
    public float slowValue;
    public float slowPercent;
    public float fadeBonus;
    public float shieldBonus;
    public float tickBonus;
    public float soulModifier;
    public float bonusScale;
    public float damageBonus;
}
