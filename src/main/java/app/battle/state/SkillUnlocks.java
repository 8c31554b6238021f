package app.battle.state;

import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.HeroSkillConfig;

import javax.inject.Singleton;

/**
 * Which hero skills the hero's level has unlocked: each skill of hero_skill.json names the level
 * it needs.
 */
@Singleton
public class SkillUnlocks {

    public boolean isUnlocked(int skillId) {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        return profile.player.heroData.getLevel() >= getRequiredLevel(skillId);
    }

    /** The level the skill needs; 0 for a skill the table does not know. */
    public int getRequiredLevel(int skillId) {
        HeroSkillConfig.Entry skill = ServiceLocator.get().getInstance(ProfileManager.class).heroSkills.get(skillId);
        return skill == null ? 0 : skill.level;
    }
}
