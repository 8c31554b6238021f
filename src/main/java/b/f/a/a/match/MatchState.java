/*
 * Builds the hero's battle modifiers from the profile. prepare() resets all state and picks the
 * stage entry for the hero's level. It sorts active skill slots into a target list or one of two
 * weighted pools, and sums passive-skill fractions from every stage entry the hero has reached. It
 * then applies extended-skill levels as flags, track maxima and values, and reads the base score.
 * The getters and hasFlag return what the last prepare() left behind.
 */
package b.f.a.a.match;

import app.codes.AppComponent;
import app.codes.ProfileManager;
import app.data.PassiveSkillConfig;
import app.data.SkillDataSet;
import app.data.SwordmanExtendSkillConfig;
import app.data.SwordmanSkillConfig;
import app.event.BattleEvent;
import app.core.ServiceLocator;
import app.util.IntWeightedPool;
import app.util.SecureInt;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.IntSet;

import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class MatchState {


    /**
     * Single-bit masks, so several can be held in flags at once and tested with hasFlag;
     * applyEvents maps extended-skill ids to bits not in numeric order, e.g. id 3 sets
     * FLAG_SKILL_1 and id 1 sets FLAG_SKILL_3.
     */
    public static final int FLAG_SKILL_1 = 1;
    public static final int FLAG_SKILL_2 = 2;
    public static final int FLAG_SKILL_3 = 4;
    public static final int FLAG_SKILL_4 = 8;
    public static final int FLAG_SKILL_5 = 16;
    public static final int FLAG_SKILL_6 = 32;
    public static final int FLAG_SKILL_7 = 64;
    public static final int FLAG_SKILL_8 = 128;
    public int flags;
    public float speed;
    public float introDelay;
    public float introSpeed;
    public float power;
    /**
     * Sum of passive score percentages as a fraction; getDuration scales the stage duration by 1
     * plus this.
     */
    public float totalScore;
    /**
     * Passive damage fraction from prepare, plus extended skill 7's value added afterwards by
     * applyEvents.
     */
    public float damage;
    public float defense;
    /**
     * Largest maxValue among owned extended skills of track 1 (maxTrackA) or track 2 (maxTrackB);
     * 0 when none is owned.
     */
    public int maxTrackA;
    public int maxTrackB;
    public float targetX;
    public float targetY;
    public float spawnX;
    public float spawnY;
    public int comboCount;
    public float hitRate;
    public float missRate;
    public float dodgeRate;
    public float baseScore;
    /**
     * Stage entry for the hero's current level; null until prepare runs, so getters that read it
     * need prepare first.
     */
    SkillDataSet.FeaturedPetInfo stage;
    /**
     * Weighted pools of slot values: kind-1 slots feed phaseOne, and any kind other than 1 and 3
     * feeds phaseTwo.
     */
    private IntWeightedPool phaseOne = new IntWeightedPool();
    private IntWeightedPool phaseTwo = new IntWeightedPool();
    private Array<SwordmanSkillConfig.SkillSlot> targets = new Array<>();
    /**
     * Skill ids of passive skills unlocked at the hero's level; backs containsTarget.
     */
    private IntSet hitTargets = new IntSet();
    /**
     * Skill id to required level for every stage entry, locked or not, including id 0 for entries
     * without a skill; a repeated id keeps the last entry's level.
     */
    private IntIntMap targetSlots = new IntIntMap();
    ProfileManager session;
    private float scale = 2f;

    public MatchState() {
        session = ServiceLocator.get().getInstance(ProfileManager.class);
    }


    /**
     * Runs after the passive sums, so the += fields stack on them. The stored level indexes
     * values, altValues and counts directly (level 3 reads values[3]), so each array needs an
     * entry at every reachable level. Ids with no case still raise the track maxima.
     */
    private void applyEvents(ProfileManager session) {
        IntMap<SecureInt> upgrades = session.player.heroData.eskLevels;

        for (IntMap.Entry<SecureInt> entry : upgrades.entries()) {
            int key = entry.key;
            int value = entry.value.getValue();
            int level = value;
            SwordmanExtendSkillConfig.SkillData skillData = session.swordmanExtendSkills.get(key);
            int track = skillData.track;
            if (track == 1) {
                maxTrackA = Math.max(maxTrackA, skillData.maxValue);
            } else if (track == 2) {
                maxTrackB = Math.max(maxTrackB, skillData.maxValue);
            }
            switch (key) {
                case 1:
                    addFlag(FLAG_SKILL_3);
                    break;
                case 2:
                    addFlag(FLAG_SKILL_2);
                    break;
                case 3:

                    addFlag(FLAG_SKILL_1);
                    break;
                case 4:
                    System.out.println("addTrackTarget....");
                    addFlag(FLAG_SKILL_6);
                    break;
                case 5:
                    addFlag(FLAG_SKILL_7);
                    break;
                case 6:
                    targetX = skillData.values[level];
                    targetY = skillData.altValues[level];
                    break;
                case 7:
                    damage += skillData.values[level];
                    break;
                case 8:
                    spawnX = skillData.values[level];
                    spawnY = skillData.altValues[level];
                    break;
                case 11:
                    comboCount = skillData.counts[level];
                    break;
                case 12:
                    addFlag(FLAG_SKILL_8);
                    break;
                case 13:
                    missRate += skillData.values[level];
                    break;
                case 14:
                    hitRate += skillData.values[level];
                    break;
                case 15:
                    dodgeRate += skillData.values[level];
                    break;
            }
        }
    }


    private void addFlag(int flag) {
        flags |= flag;
    }

    private void removeFlag(int flag) {
        flags &= (~flag);
    }


    /**
     * Needed before each prepare because several fields and all collections accumulate; without it
     * a second prepare would double damage, the rates and the pool weights. stage, scale and
     * session are left as they are.
     */
    private void reset() {
        totalScore = 0f;
        speed = 0;
        power = 0;
        damage = 0;
        defense = 0;
        flags = 0;
        targetY = 0;
        targetX = 0;
        spawnX = 0;
        spawnY = 0;
        comboCount = 0;
        hitRate = 0;
        dodgeRate = 0;
        introDelay = 0;
        introSpeed = 0;
        missRate = 0;
        baseScore = 0f;
        maxTrackA = 0;
        maxTrackB = 0;
        phaseOne.clear();
        phaseTwo.clear();
        targets.clear();
        hitTargets.clear();
        targetSlots.clear();
    }


    /**
     * Must run before any getter that reads stage or the pools; it rebuilds everything from the
     * profile and ends by dispatching battle event 72.
     */
    public void prepare() {
        reset();

        stage = session.getSwordman().get(session.player.heroData.getLevel());


        int phase1Sum = 0;
        int phase2Sum = 0;
        for (Map.Entry<Integer, SecureInt> entry : session.player.heroData.asLevels.entrySet()) {
            SwordmanSkillConfig.SkillSlot slot = session.getSwordmanSkills().getEntry(entry.getKey());
            // The stored skill level indexes the slot's values; that value becomes the pool item
            // and slot.count its weight.
            int value = slot.values[entry.getValue().getValue()];
            switch (slot.kind) {
                case 3:
                    targets.add(slot);
                    break;
                case 1:
                    phaseOne.add(value, slot.count);
                    phase1Sum += slot.count;
                    break;
                default:
                    phaseTwo.add(value, slot.count);
                    phase2Sum += slot.count;
                    break;
            }

        }

        // Pads each pool to a total weight of 100 with a default value. For example, if phase-one
        // slots weigh 30, value 1 gets a weight of 70.
        // A pool already full (weights of 100 or more) gets no padding: add throws for a weight of 0 or less.
        if (phase1Sum < 100) {
            phaseOne.add(1, 100 - phase1Sum);
        }
        if (phase2Sum < 100) {
            phaseTwo.add(2000, 100 - phase2Sum);
        }

        //multipliers

        Array<SkillDataSet.FeaturedPetInfo> all = session.getSwordman().getAll();
        int level1 = session.player.heroData.getLevel();
        for (int i = 0; i < all.size; i++) {
            SkillDataSet.FeaturedPetInfo info = all.get(i);
            // Only entries at or below the hero level with a nonzero skill id count; percentages
            // become fractions, e.g. a speed of 25 adds 0.25.
            if (info.level <= level1 && info.skillId != 0) {
                PassiveSkillConfig.SkillInfo skillInfo = session.passiveSkills.get(info.skillId);
                totalScore += skillInfo.score / 100f;
                speed += skillInfo.speed / 100f;
                power += skillInfo.power / 100f;
                damage += skillInfo.damage / 100f;
                defense += skillInfo.defense / 100f;
                hitTargets.add(info.skillId);
            }
            // Recorded outside the check, so locked entries are listed as well.
            targetSlots.put(info.skillId, info.level);

        }

        applyEvents(session);

        // The intro timings stay 0 from reset unless the hero holds the big sword.
        if (session.player.heroData.bigSword) {
            introDelay = 0.15f;
            introSpeed = 0.1f;


        }

        baseScore = session.player.heroData.getTotalBonusRate();

        ServiceLocator.get().getInstance(AppComponent.class).dispatcher.dispatch(BattleEvent.create(72));
    }


    public boolean containsTarget(int target) {
        return hitTargets.contains(target);
    }

    public long getStageDuration() {
        return stage.stageDuration;
    }

    public IntWeightedPool getPhaseOne() {
        return phaseOne;
    }

    public long getDuration() {
        // The cast truncates toward zero; e.g. a stageDuration of 60000 with totalScore 0.25 gives
        // 75000.
        return (long) (stage.stageDuration * (totalScore + 1f));
    }

    public SkillDataSet.FeaturedPetInfo getStage() {
        return stage;
    }


    public Array<SwordmanSkillConfig.SkillSlot> getTargets() {
        return targets;
    }


    public float getScale() {
        return scale;
    }

    public IntWeightedPool getPhaseTwo() {
        return phaseTwo;
    }

    /**
     * Returns 0 for ids absent from every stage entry.
     */
    public int getSlotCount(int target) {
        return targetSlots.get(target, 0);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Sums a per-level rate over stage.level in bands of 100: 4 per level up to 100, then 3, then
     * 2, then 1 for every level beyond 300 because the index caps at 3. E.g. level 250 gives 400 +
     * 300 + 50*2 = 800, and level 101 gives 403. A level of 0 or below gives level*4.
     */
    public int computeDelay() {
        int lvl = stage.level;
        int[] mult = {4, 3, 2, 1};
        int count = 0;
        int targetRange = 0;
        while (lvl > 100) {

            count += mult[targetRange] * 100;
            targetRange++;

            targetRange = Math.min(3, targetRange);
            lvl -= 100;
        }

        count += lvl * mult[targetRange];

        return count;
    }

    /**
     * True if any bit of the argument is set in flags, so a combined mask matches when just one of
     * its flags is present.
     */
    public boolean hasFlag(int FLAG_SKILL_TRACK_TARGET) {
        return (FLAG_SKILL_TRACK_TARGET & flags) != 0;
    }
}
