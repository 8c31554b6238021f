package app.battle.state;

import com.badlogic.gdx.utils.IntMap;

import javax.inject.Singleton;

/**
 * Bonuses of the fight: those that apply to the hero now (current) and those of single pet cards (by card id).
 */
@Singleton
public class Cooldowns {

    private TabHeader current = new TabHeader();
    private final IntMap<TabHeader> bonuses = new IntMap<>();

    public TabHeader current() {
        return current;
    }

    /** The bonus of card id; a card without one gets an empty bonus. */
    public TabHeader getBonus(int id) {
        TabHeader header = bonuses.get(id);
        if (header == null) {
            bonuses.put(id, header = new TabHeader());
        }
        return header;
    }

    public void reset() {
        current = new TabHeader();
        bonuses.clear();
    }

    public static class TabHeader {
        public float critRate;
        public float critMultiplier;
        public float damageRate;
        public float atkBonus;
        public float hpBonus;
    }
}
