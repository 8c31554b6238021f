package app.hero;

import app.ecs.Component;

/**
 * The hero's own battle stats: crit chance and multiplier bonuses, flat damage and its base attack.
 */
public class HeroEntity3 implements Component {

    public float critRate;
    public float critMultiplier;
    public float flatDamage;
    public final Base base = new Base();

    public static class Base {
        public float attack;
    }

    @Override
    public void reset() {
        critRate = 0;
        critMultiplier = 0;
        flatDamage = 0;
        base.attack = 0;
    }
}
