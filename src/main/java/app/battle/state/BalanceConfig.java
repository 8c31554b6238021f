package app.battle.state;

import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.ArtifactConfig;

import javax.inject.Singleton;

/**
 * The bonuses of the artifacts the player owns (fractions): each owned artifact adds level * value to the bonus of
 * its category. Categories 1 (free artifact) and 6 (skills) give none. reload() recomputes them after an artifact
 * changes.
 */
@Singleton
public class BalanceConfig {

    /** Hero damage rate, crit multiplier and crit chance (categories 2, 3, 4). */
    public float damageBonus, critDamage, critChance;
    /** Pet card damage rate, crit chance and crit multiplier (categories 5, 7, 8). */
    public float cardPowerBonus, cardRangeBonus, cardDefenseBonus;
    /** Cut of monster and boss equip power (categories 9, 10). */
    public float monsterPowerCut, equipPowerCut;
    /** Discount on pet cards bought with gold (category 11). */
    public float discount;
    /** Shorter orb launch and orb charge (categories 12, 13). */
    public float launchScale, chargeScale;
    /** More prestige reward (category 14). */
    public float prestigeBonus;

    public BalanceConfig() {
        reload();
    }

    public void reload() {
        damageBonus = critDamage = critChance = 0;
        cardPowerBonus = cardRangeBonus = cardDefenseBonus = 0;
        monsterPowerCut = equipPowerCut = discount = launchScale = chargeScale = prestigeBonus = 0;
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        for (ArtifactConfig.ArtifactData artifact : profile.artifacts.getEntries().values()) {
            add(artifact.category, artifact.level * artifact.value);
        }
    }

    private void add(int category, float bonus) {
        switch (category) {
            case 2: damageBonus += bonus; break;
            case 3: critDamage += bonus; break;
            case 4: critChance += bonus; break;
            case 5: cardPowerBonus += bonus; break;
            case 7: cardRangeBonus += bonus; break;
            case 8: cardDefenseBonus += bonus; break;
            case 9: monsterPowerCut += bonus; break;
            case 10: equipPowerCut += bonus; break;
            case 11: discount += bonus; break;
            case 12: launchScale += bonus; break;
            case 13: chargeScale += bonus; break;
            case 14: prestigeBonus += bonus; break;
            default: break;
        }
    }
}
