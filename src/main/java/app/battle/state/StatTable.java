package app.battle.state;

import com.badlogic.gdx.utils.IntMap;

import javax.inject.Singleton;

/**
 * Stat bonuses (fractions) of the hero (getStats), of the swordman's weapon (getWeapon) and of single pet cards (get, by
 * card id): damage rate (powerBonus), crit chance (rangeBonus) and crit multiplier (defenseBonus).
 */
@Singleton
public class StatTable {

    private final StatData stats = new StatData();
    private final StatData weapon = new StatData();
    private final IntMap<StatData> cards = new IntMap<>();

    public StatData getStats() {
        return stats;
    }

    public StatData getWeapon() {
        return weapon;
    }

    /** The bonuses of card id; a card without any gets empty ones. */
    public StatData get(int id) {
        StatData data = cards.get(id);
        if (data == null) {
            cards.put(id, data = new StatData());
        }
        return data;
    }

    public static class StatData {
        public float powerBonus;
        public float rangeBonus;
        public float defenseBonus;
    }
}
