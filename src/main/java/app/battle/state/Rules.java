package app.battle.state;

import com.badlogic.gdx.utils.IntMap;

import javax.inject.Singleton;

/**
 * The battle rules of the pet cards, by card id: what a card's unit gets on top of its card (damage rate, crit chance,
 * crit multiplier) and its base attack value (Combatant.baseAttack).
 */
@Singleton
public class Rules {

    private final IntMap<RuleEntry> rules = new IntMap<>();

    /** The rule of card id; a card without one gets an empty rule. */
    public RuleEntry get(int id) {
        RuleEntry rule = rules.get(id);
        if (rule == null) {
            rules.put(id, rule = new RuleEntry());
        }
        return rule;
    }

    public static class RuleEntry {
        public float powerBonus;
        public float rangeBonus;
        public float defenseBonus;
        public float attack;
    }
}
