package app.battle.state;

import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.SkillDataSet;

import javax.inject.Singleton;

/**
 * The state of the current run: the stage being played and what the battle has collected so far. The level caps
 * follow the swordman table (swordman.json), which has one row per hero level.
 */
@Singleton
public class PlayerState {

    public Stage currentState = new Stage();
    public int stageIndex;
    public long coinTotal;
    public long shardTotal;
    public long energyTotal;
    public long goldTotal;
    public int gemTotal;
    public int crystalTotal;

    /** The highest hero level: the last row of the swordman table. */
    public int getMaxLevel() {
        int max = 0;
        for (SkillDataSet.FeaturedPetInfo info : ServiceLocator.get().getInstance(ProfileManager.class).getSwordman().getAll()) {
            max = Math.max(max, info.level);
        }
        return max;
    }

    /** The hero level a prestige needs: the highest one. */
    public int getPrestigeLevel() {
        return getMaxLevel();
    }

    /** The passive-skill slots of the swordman's current level. */
    public int getUnlockedSlots() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        SkillDataSet.FeaturedPetInfo info = profile.getSwordman().get(profile.player.heroData.getLevel());
        return info == null ? 0 : info.slot;
    }

    public void reset() {
        currentState = new Stage();
        stageIndex = 0;
        coinTotal = 0;
        shardTotal = 0;
        energyTotal = 0;
        goldTotal = 0;
        gemTotal = 0;
        crystalTotal = 0;
    }

    /** The stage being played: its id (102 is the boss stage) and whether its gate is blocked. */
    public static class Stage {
        public int id;
        public boolean blocked;

        public boolean isBlocked() {
            return blocked;
        }
    }
}
