package app.battle.state;

import com.badlogic.gdx.utils.IntMap;

import javax.inject.Singleton;

/**
 * Attack and health bonuses earned for single pet cards (by card id) during the current prestige round.
 */
@Singleton
public class Rewards {

    private final IntMap<Reward> bonuses = new IntMap<>();

    /** The bonus of card id; a card without one gets an empty bonus. */
    public Reward getBonus(int id) {
        Reward reward = bonuses.get(id);
        if (reward == null) {
            bonuses.put(id, reward = new Reward());
        }
        return reward;
    }

    public void reset() {
        bonuses.clear();
    }

    public static class Reward {
        public float atkBonus;
        public float hpBonus;
    }
}
