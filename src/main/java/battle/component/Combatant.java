/*
 * Holds the combat numbers of one battle entity and fills them from one of four sources. loadCard,
 * loadMonster, loadEquip and loadWeapon each set kind, phase, move speed, slot and sounds, fill
 * the weighted roll pool and null the other source references; cards take damage, range and
 * defense from applyCardStats, and loadWeapon finishes through applySwordsmanStats. Config and
 * profile data are fetched from ServiceLocator at call time. In battle, attackRange is the crit
 * chance and crits scale by defense plus one.
 */
package battle.component;

import app.util.IntWeightedPool;
import com.badlogic.gdx.math.MathUtils;
import app.util.SecureLong;
import app.ecs.Component;
import app.ecs.Entity;
import app.data.AchievementData;
import app.data.BossConfig;
import app.data.MonsterConfig;
import app.data.RageSkillConfig;
import app.data.SkillDataSet;
import b.f.a.a.match.MatchState;
import app.codes.ProfileManager;
import app.battle.state.BalanceConfig;
import app.battle.state.LevelConfig;
import app.battle.state.Modifiers;
import app.battle.state.Rules;
import app.battle.state.StatCache;
import app.battle.state.StatTable;
import app.battle.state.SuperOrbResolver;
import app.ui.dialog.UnitTable;
import app.core.ServiceLocator;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;

/**
 * Combat data of a battle entity, loaded from a card, a monster, an equip or a weapon.
 */
public class Combatant implements Component {

    // Movement
    public float moveSpeed, pushback;

    /**
     * Starts at 40 and reset returns it there; loadWeapon raises it to 60 and equip 158 to 200.
     */
    public float leashRange = 40f;

    /**
     * Parallel to hitIds: the time at an index belongs to the id at the same index, so both arrays
     * must always be changed together.
     */
    public FloatArray hitTimes = new FloatArray();
    public IntArray hitIds = new IntArray();
    public int hitCount;

    // Combat stats
    public SecureLong damageCalc = new SecureLong();
    /**
     * attackRange is passed to MathUtils.randomBoolean as the crit chance, so 0 or less never
     * crits and 1 or more always crits.
     */
    public float attackRange, baseDefense, baseAttack;
    public float bonusPower, hpBonus, attackBonus, defenseBonus, statBonus, mpBonus, critBonus, dodgeBonus, critChance, resistBonus, damageBonus;
    public float speedBonus, evadeBonus, extraBonus;
    /**
     * Set by loadMonster and loadEquip from their data; reset zeroes both.
     */
    public int minDrop, maxDrop;

    // Source classification (4 kinds)
    public static final int KIND_NONE = 0;
    /**
     * Offsets separate the sources in kind: a card's kind is its id, a monster's is 1000 plus id,
     * an equip's 2000 plus id, and a weapon's is exactly 3000.
     */
    public static final int KIND_SKILL_OFFSET = 1000;
    public static final int KIND_EQUIP_OFFSET = 2000;
    public static final int KIND_WEAPON_OFFSET = 3000;
    public int kind;

    // Timing
    public long timestamp;
    public float timer, cooldown;
    /**
     * overrideRoll, when nonzero, is returned by the next rollNextValue and then cleared.
     */
    public int frameDelay, overrideRoll;

    // Boost/action state
    public boolean boosted;
    public int phase, motion;
    public float knockback;

    /**
     * loadCard sets PHASE_CARD, loadEquip PHASE_RANGED, loadWeapon PHASE_WEAPON, and loadMonster
     * picks PHASE_RANGED for side 0, otherwise PHASE_MONSTER.
     */
    public static final int PHASE_CARD = 1;
    public static final int PHASE_MONSTER = 2;
    public static final int PHASE_RANGED = 3;
    public static final int PHASE_WEAPON = 4;

    // Flag bits
    public static final int FLAG_1 = 1;

    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    /**
     * Bit mask of the FLAG_ constants; loadMonster sets FLAG_64 for special monsters, and
     * loadEquip sets FLAG_1 for equip 4.
     */
    public int flags;

    // Display strings
    public String idleAnimation, missText;

    // Source references
    public AchievementData.CardRef sourceCard;
    /**
     * The loaders keep at most one of these source references set and null the rest.
     */
    public MonsterConfig.MonsterRef sourceMonster;
    public BossConfig.EquipData sourceEquip;
    public SkillDataSet.FeaturedPetInfo sourceWeapon;
    public int sourceSlot;

    public String attackAnimation = "attack_cri", moveAnimation = "move";

    /**
     * Cleared and refilled by each loader, so sounds from an earlier source do not carry over.
     */
    public Array<String> sounds = new Array<>();

    public String attackSound, castSound;

    // Owner reference
    public Entity owner;

    /**
     * loadMonster reads side to choose its phase, so it must be set before that call.
     */
    public int side;

    /**
     * Weighted pool that rollNextValue draws from; the card, monster and equip loaders replace its
     * contents.
     */
    public IntWeightedPool modifiers = new IntWeightedPool();

    public boolean locked;

    public int rolledValue;

    public Combatant() {
    }

    /** Clears all bonus values. */
    public void clearBonuses() {
        // Clears ten bonus fields; hpBonus, damageBonus, bonusPower and critChance are not touched
        // here, though reset zeroes hpBonus and damageBonus itself.
        statBonus = 0f;
        evadeBonus = 0f;
        resistBonus = 0f;
        attackBonus = 0f;
        speedBonus = 0f;
        defenseBonus = 0f;
        mpBonus = 0f;
        critBonus = 0f;
        dodgeBonus = 0f;
        extraBonus = 0f;
    }

    /** Returns the computed attack range. */
    public float getAttackRange() {
        return attackRange;
    }

    /**
     * Returns the effective defense including bonuses.
     *
     * @return total defense value
     */
    public float getTotalDefense() {
        // Also used as a multiplier in rollCritDamage, so defense raises crit damage.
        return baseDefense + defenseBonus;
    }

    public boolean isKind(int id) {
        // KIND_NONE is 0, so the argument must already carry the source offset: monster 45 matches
        // isKind(1045), not isKind(45).
        return kind == id + KIND_NONE;
    }

    /**
     * Returns whether this combatant is in the ranged phase.
     *
     * @return true if the phase is {@link #PHASE_RANGED}
     */
    public boolean isRanged() {
        return phase == PHASE_RANGED;
    }

    /** Returns the base attack plus its bonus. */
    public float getTotalAttack() {
        return baseAttack + attackBonus;
    }

    /** Returns the attack value plus the stat bonus without random variation, never below zero. */
    public float getAttack() {
        // For example, a value of 100 with statBonus 5 gives 105; a statBonus of -150 would clamp
        // to 0.
        return Math.max(0f, damageCalc.getValue() + statBonus);
    }

    public boolean hasEquip() {
        return sourceEquip != null;
    }

    /**
     * Computes the current attack damage as a random value within ±10% plus the stat bonus, never below zero.
     *
     * @return the rolled attack value
     */
    public float rollAttack() {
        // With a value of 100 and statBonus 5 the result lies between 95 and 115.
        return Math.max(0f, MathUtils.random(0.9f, 1.1f) * damageCalc.getValue() + statBonus);
    }

    public boolean hasCard() {
        return sourceCard != null;
    }

    public boolean hasMonster() {
        return sourceMonster != null;
    }

    public boolean hasWeapon() {
        return sourceWeapon != null;
    }

    public int rollNextValue() {
        // Zero means no override, so a rolled value of 0 cannot be forced this way.
        if (overrideRoll != 0) {
            this.rolledValue = this.overrideRoll;
            this.overrideRoll = 0;
        } else {
            // The drawn value is kept in rolledValue until clearRoll or reset.
            this.rolledValue = modifiers.poll();
        }
        return this.rolledValue;
    }

    public void clearRoll() {
        this.rolledValue = 0;
    }

    /**
     * The attack range is the probability passed to MathUtils.randomBoolean. A success returns crit
     * damage.
     */
    public float rollDamage() {
        if (MathUtils.randomBoolean(getAttackRange())) {
            return rollCritDamage();
        }
        return rollAttack();
    }

    public void applyRecovery() {
        BalanceConfig balance = ServiceLocator.get().getInstance(BalanceConfig.class);
        // Requires sourceMonster to be set; for example, power 1000 with a cut of 0.2 stores 800,
        // with the fraction dropped by the long cast.
        this.damageCalc.setValue((long) (this.sourceMonster.power * (1.0f - balance.monsterPowerCut)));

    }

    /**
     * Needs loadCard to have set sourceCard first; it computes the damage, range and defense that
     * loadCard leaves out.
     */
    public void applyCardStats() {
        Rules rulesTable = ServiceLocator.get().getInstance(Rules.class);
        BalanceConfig config = ServiceLocator.get().getInstance(BalanceConfig.class);

        Rules.RuleEntry rule = rulesTable.get(sourceCard.id);
        StatTable.StatData statData = ServiceLocator.get().getInstance(StatTable.class).get(sourceCard.id);
        StatCache.StatEntry statEntry = ServiceLocator.get().getInstance(StatCache.class).getEntry(sourceCard.id);
        SuperOrbResolver superOrbResolver = ServiceLocator.get().getInstance(SuperOrbResolver.class);
        LevelConfig levelConfig = ServiceLocator.get().getInstance(LevelConfig.class);
        ProfileManager pm = ServiceLocator.get().getInstance(ProfileManager.class);
        Modifiers modifiers = ServiceLocator.get().getInstance(Modifiers.class);

        boolean isRankedPlayer = pm.player.isRanked();
        // ranked bonuses are constant values of LevelConfig
        float rankBonusDamage = isRankedPlayer ? 1.5f : 0f;
        float rankAttackRange = isRankedPlayer ? 0.03f : 0f;
        float rankDefense = isRankedPlayer ? 3.0f : 0f;


        AchievementData.CardRef card = this.sourceCard;

        // The multiplier is 1 plus every power bonus plus the ranked bonus; for example, power 200
        // with all bonuses 0 gives 200, or 500 for a ranked player.
        this.damageCalc.setValue((long) (this.sourceCard.power * ((rule.powerBonus + 1.0f + config.cardPowerBonus + statData.powerBonus + superOrbResolver.dragonDmg) + rankBonusDamage)));
        this.attackRange = card.range + rule.rangeBonus + config.cardRangeBonus + statData.rangeBonus + rankAttackRange;
        // Dragon HP from the super orb resolver is added to defense, which then also raises crit
        // damage through rollCritDamage.
        this.baseDefense = card.defense + rule.defenseBonus + config.cardDefenseBonus + statData.defenseBonus + superOrbResolver.dragonHp + rankDefense;
        this.baseAttack = rule.attack;

        if (statEntry != null) {
            // The stat entry's attack bonus is scaled before being added; atkBonus 50, powerBonus
            // 0.2 and bonusScale 2 add 50 × 1.4 = 70.
            this.damageCalc.add((long) (statEntry.atkBonus * (statData.powerBonus * modifiers.bonusScale + 1.0f)));
        }

    }

    /**
     * Loads the swordman stats of the player's current weapon level.
     * Prints an error and does nothing if this combatant has no weapon.
     */
    public void applySwordsmanStats() {
        if (this.sourceWeapon == null) {
            System.err.println("this player is not a swordman.");
            return;
        }

        ProfileManager profileManager = ServiceLocator.get().getInstance(ProfileManager.class);
        SkillDataSet skillData = profileManager.getSwordman();
        MatchState matchState = ServiceLocator.get().getInstance(MatchState.class);
        StatTable.StatData statData = ServiceLocator.get().getInstance(StatTable.class).getWeapon();
        StatCache.StatEntry statEntry = ServiceLocator.get().getInstance(StatCache.class).getEntry(KIND_WEAPON_OFFSET);
        Modifiers modifiers = ServiceLocator.get().getInstance(Modifiers.class);

        // The weapon entry for the player's current level replaces whatever was stored, so
        // moveSpeed, frameDelay and slot below come from that level's entry.
        this.sourceWeapon = skillData.get(profileManager.player.weaponLevel.getValue());
        SkillDataSet.FeaturedPetInfo featuredPetInfo = this.sourceWeapon;

        this.moveSpeed = featuredPetInfo.moveSpeed;
        // The match speed is added to the weapon's frame delay and the sum truncated to an int.
        this.frameDelay = (int) (featuredPetInfo.frameDelay + matchState.speed);
        this.sourceSlot = featuredPetInfo.slot;
        // Unlike cards, the crit chance here starts from the match hit rate plus a fixed 0.01.
        this.attackRange = matchState.hitRate + 0.01f + statData.rangeBonus;
        this.baseDefense = matchState.defense + 2f + statData.defenseBonus;
        this.baseAttack = matchState.damage;

        this.damageCalc.setValue((long) (featuredPetInfo.power * ((matchState.power + 1f + statData.powerBonus))));

        if (statEntry != null) {
            // Weapons use the KIND_WEAPON_OFFSET key, 3000, as their stat cache entry instead of
            // an id.
            this.damageCalc.add((long) (statEntry.atkBonus * (statData.powerBonus * modifiers.bonusScale + 1.0f)));
        }

        // Phase-one values are added without clearing the pool first, so the pool only holds these
        // alone when it was empty before.
        this.modifiers.addFrom(matchState.getPhaseOne());

    }

    @Override
    public void reset() {
        this.kind = KIND_NONE;
        this.overrideRoll = 0;

        this.hitTimes.clear();
        this.hitIds.clear();
        this.flags = 0;
        this.hitCount = 0;
        this.rolledValue = 0;
        this.attackBonus = 0.0f;
        this.hpBonus = 0.0f;
        this.damageBonus = 0.0f;
        this.dodgeBonus = 0.0f;
        this.mpBonus = 0.0f;
        this.minDrop = 0;
        this.maxDrop = 0;

        this.owner = null;
        this.locked = false;

        this.sourceSlot = 0;
        this.pushback = 0;

        this.sourceCard = null;
        this.sourceMonster = null;
        this.sourceEquip = null;
        this.sourceWeapon = null;
        this.attackSound = null;
        this.castSound = null;
        this.idleAnimation = null;
        this.missText = null;
        // Restored to the same default as its initializer.
        this.moveAnimation = "move";

        this.baseDefense = 0.0f;
        this.baseAttack = 0.0f;
        this.attackRange = 0.0f;
        this.timestamp = 0L;
        this.timer = 0.0f;

        this.boosted = false;

        this.extraBonus = 0.0f;

        this.cooldown = 0.0f;
        this.knockback = 0;
        this.damageCalc.setValue(0L);
        // loadWeapon and loadEquip change the leash range, so it goes back to the initializer's
        // 40.
        this.leashRange = 40f;
        this.modifiers.clear();
        // Covers the bonus fields not zeroed above, such as statBonus, critBonus and speedBonus.
        this.clearBonuses();

    }

    public void setPushback(float pushback) {
        this.pushback = pushback;
    }

    public boolean hasFlag(int flag) {
        // True when any bit of the argument is set, so hasFlag(FLAG_1 | FLAG_2) is true if either
        // bit is on.
        return (flag & flags) != 0;
    }

    public float rollCritDamage() {
        // For example, a rolled attack of 100 with total defense 2 gives 300; monsters start with
        // defense 2, so their crits triple.
        return rollAttack() * (getTotalDefense() + 1.0f);
    }

    public void clearFlag(int flag) {
        this.flags &= ~flag;
    }

    public void loadCard(AchievementData.CardRef ref) {
        ProfileManager pm = ServiceLocator.get().getInstance(ProfileManager.class);
        // The card data is found by the ref's id in the profile pets, and the unit by the card
        // data's id in the profile badges.
        AchievementData.CardData cardData = pm.pets.get(ref.id);
        UnitTable.UnitData unit = pm.badges.get(cardData.id);

        boolean synergized = pm.player.hasBadge(unit.id);
        int unitLevel = 0;
        if (synergized) {
            unitLevel = unit.level;
        }

        // KIND_NONE is 0, so a card's kind equals its data id.
        this.kind = KIND_NONE + cardData.id;
        this.sourceCard = ref;

        // Damage, attack range and defense are not set here; applyCardStats computes them from
        // sourceCard.
        this.moveSpeed = ref.moveSpeed;
        this.frameDelay = ref.frameDelay;
        this.sourceSlot = ref.slot;
        this.boosted = cardData.boosted;

        this.sourceMonster = null;
        this.sourceEquip = null;
        this.sourceWeapon = null;
        this.attackSound = cardData.attackSound;
        this.castSound = cardData.castSound;
        this.phase = PHASE_CARD;
        this.modifiers.clear();
        this.modifiers.addAll(cardData.poolValues, cardData.poolWeights);
        this.motion = cardData.motion;

        sounds.clear();
        sounds.addAll(cardData.sounds);
    }

    public void loadMonster(MonsterConfig.MonsterRef ref) {
        ProfileManager pm = ServiceLocator.get().getInstance(ProfileManager.class);
        MonsterConfig.MonsterData data = pm.monsters.get(ref.id);

        // For example, monster 45 gets kind 1045.
        this.kind = KIND_SKILL_OFFSET + data.id;
        this.sourceMonster = ref;
        // Full power is stored; applyRecovery later replaces it with the cut value.
        this.damageCalc.setValue(ref.power);
        this.moveSpeed = ref.moveSpeed;
        this.frameDelay = ref.frameDelay;
        this.sourceSlot = ref.slot;
        this.maxDrop = data.maxDrop;
        this.minDrop = data.minDrop;
        this.attackRange = ref.range;
        // Every monster gets defense 2, which makes its crits three times the rolled attack.
        this.baseDefense = 2f;
        this.attackSound = data.attackSound;
        this.castSound = data.castSound;
        phase = side == 0 ? PHASE_RANGED : PHASE_MONSTER;
        sounds.clear();
        sounds.addAll(data.sounds);
        modifiers.clear();
        modifiers.addAll(data.poolValues, data.poolWeights);
        motion = data.motion;

        this.sourceCard = null;
        this.sourceEquip = null;
        this.sourceWeapon = null;
        if (data.special) {
            addFlag(FLAG_64);
        }
        switch (data.id) {
            case 45:
                this.baseAttack = 0.80f;
                this.missText = "miss";
                break;
            case 61:
                // Speed shrinks as coins grow: 200000 coins give 0.4 / 2 = 0.2, and the 0.03 floor
                // is reached near 2,466,667 coins.
                this.moveSpeed = Math.max(0.4f / (pm.player.getCoins() / 200000.0f + 1.0f), 0.03f);
                break;
        }
    }

    public void loadWeapon(SkillDataSet.FeaturedPetInfo info) {
        // The weapon kind ignores any id in the info, so every weapon has kind 3000.
        this.kind = KIND_WEAPON_OFFSET;
        this.sourceWeapon = info;
        this.moveSpeed = info.moveSpeed;
        this.frameDelay = info.frameDelay;
        this.sourceSlot = info.slot;
        this.boosted = true;

        this.sourceMonster = null;
        this.sourceEquip = null;
        this.sourceCard = null;
        this.attackSound = null;
        this.castSound = null;
        this.leashRange = 60f;
        this.phase = PHASE_WEAPON;
        this.motion = 101;
        // applySwordsmanStats runs after sourceWeapon is set, which it requires, and overwrites
        // moveSpeed, frameDelay, slot and the weapon entry itself.
        this.applySwordsmanStats();

        sounds.clear();
        // Weapons always use these two fixed sound names.
        sounds.add("attack1");
        sounds.add("attack2");
    }

    public void addFlag(int flag) {
        this.flags |= flag;
    }

    public void loadEquip(BossConfig.EquipData equipData, boolean includeRareCardSkill) {
        BalanceConfig balance = ServiceLocator.get().getInstance(BalanceConfig.class);
        // For example, equip 158 gets kind 2158.
        this.kind = KIND_EQUIP_OFFSET + equipData.id;
        this.sourceEquip = equipData;
        // For example, power 500 with a cut of 0.1 stores 450.
        this.damageCalc.setValue((long) (equipData.power * (1.0f - balance.equipPowerCut)));
        this.moveSpeed = equipData.moveSpeed;
        this.frameDelay = equipData.frameDelay;
        this.sourceSlot = equipData.slot;
        this.phase = PHASE_RANGED;
        this.motion = equipData.motion;
        this.attackRange = equipData.range;
        this.baseDefense = equipData.defense;
        sounds.clear();
        sounds.addAll(equipData.sounds);
        this.maxDrop = equipData.maxDrop;
        this.minDrop = equipData.minDrop;
        this.modifiers.clear();
        this.modifiers.addAll(equipData.poolValues, equipData.poolWeights);
        switch (equipData.id) {
            case 158:
                this.leashRange = 200f;
                break;
            case 4:
                this.idleAnimation = "idle";
                addFlag(FLAG_1);
                break;

        }
        // The equip's hits are appended, not replaced, so both arrays must be empty beforehand, as
        // reset leaves them, to hold only this equip's hits.
        hitTimes.addAll(this.sourceEquip.hitTimes);
        hitIds.addAll(this.sourceEquip.hitIds);
        // Rage hits are added only when the equip names a rage skill and the caller asks for it;
        // an unknown skill id adds nothing.
        if (equipData.rageSkillId != 0 && includeRareCardSkill) {
            ProfileManager profileManager = ServiceLocator.get().getInstance(ProfileManager.class);
            RageSkillConfig.SkillData rageSkill = profileManager.rageSkills.get(equipData.rageSkillId);
            if (rageSkill != null) {
                for (int i = 0; i < rageSkill.count; i++) {
                    float time = MathUtils.random(rageSkill.minTime, rageSkill.maxTime);
                    // insert before the first hit time not greater than this one, else append
                    int idx = 0;
                    boolean done = false;
                    while (idx < this.hitTimes.size) {
                        float t = this.hitTimes.get(idx);
                        if (time >= t) {
                            // The id drawn for this time is inserted at the same index so the two
                            // arrays stay paired.
                            this.hitTimes.insert(idx, time);
                            this.hitIds.insert(idx, rageSkill.idPool.poll());
                            // Setting idx to the size, then adding 1, ends the scan after one
                            // insertion; with times [5, 3, 1], a new time of 4 lands at index 1,
                            // giving [5, 4, 3, 1].
                            idx = this.hitTimes.size;
                            done = true;
                        }
                        idx += 1;
                    }
                    // A time smaller than every existing one, such as 0.5 in [5, 3, 1], goes at
                    // the end.
                    if (!done) {
                        this.hitTimes.add(time);
                        this.hitIds.add(rageSkill.idPool.poll());
                    }
                }
            }
        }
        // The other references are nulled last, so only sourceEquip stays set.
        this.sourceCard = null;
        this.sourceMonster = null;
        this.sourceWeapon = null;
    }

    /**
     * Only the crit branch is scaled: with f = 2 a crit doubles, while a normal hit is returned
     * unchanged.
     */
    public float rollDamageScaled(float f) {
        if (MathUtils.randomBoolean(getAttackRange())) {
            return rollCritDamage() * f;
        }
        return rollAttack();
    }
}
