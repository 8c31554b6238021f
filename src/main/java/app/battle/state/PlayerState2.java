/*
 * Holds the player's per-battle state as a singleton: timers, the three fight-line hero slots,
 * skill cooldowns, enemy-slot progress, and references to the battle sub-systems taken from
 * ServiceLocator in the constructor. start and restart clear the per-round fields and then call
 * startRound. startRound resets the sub-systems and rebuilds line skills, orb cooldowns and line
 * slots from the ProfileManager's player data. update runs once per frame with delta seconds: it
 * advances timers, fires spawn events at speedScale intervals, runs timed effects down, decays
 * cooldowns once per second and snapshots per-second totals. The damage methods add up stat
 * sources for DebugFlags.hero into crit chance, crit multiplier and damage.
 */
package app.battle.state;

import app.codes.AppComponent;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.codes.GameConfig;
import app.codes.GameConstants;
import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.data.BattleBuffConfig;
import app.data.BuffConfig;
import app.data.EventData;
import app.data.HeroConfig;
import app.data.MagicBubbleConfig;
import app.data.RewardData;
import app.data.TriggerConfig;
import app.event.BattleEvent;
import app.hero.HeroEntity3;
import b.f.a.a.match.MatchState;
import app.pay.AnimationPlayer;
import app.pay.EffectUtil;
import app.render.EventBus;
import app.util.IntWeightedPool;
import app.util.SecureInt;
import app.util.TimeSync;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.core.ServiceLocator;
import com.privodex.game.core.ClientInfo;
import com.privodex.game.core.mappers.Healths;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntFloatMap;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Arrays;
import java.util.Iterator;

import javax.inject.Singleton;

/**
 * 玩家状态数据。
 */
@Singleton
public class PlayerState2 {
    public int attackCount;
    public long roundSpanA;
    /**
     * Set by updateLines to 5 (0 in boss mode without a tagged swordman), minus each line whose
     * hero is missing, minus one when the hero's health is below 80%, floored at zero.
     */
    public int pendingCount;
    public long roundSpanB;
    /**
     * One-based wave number from start; startRound and getLineCost index arrays with stageIndex -
     * 1, while getStageRate clamps that index.
     */
    public int stageIndex;
    public long roundSpanC;
    /**
     * Call counter for tickAttack; it starts at 0 each round, so the first call plays the attack
     * sound.
     */
    public int respawnTimer;
    public long roundSpanD;
    public long roundSpan;
    public int comboCount;
    public long roundStart;
    public int enemyIndex;
    public int heroActAI;
    public int waveIndex;
    public int heroActTrick;
    public int colIndex;
    public TriggerConfig.Entry magicCard;
    public int delayTicks;
    /**
     * In coop mode its parity alternates the spawn event's param between 1 and 2.
     */
    public int spawnToggle;
    /**
     * Ring-buffer cursor into sampleWindow, advanced by one (mod 15) on every tryLineCounter call.
     */
    public int lineIndex;
    public int hitCount;
    /**
     * Fight line (1 to 3) with the highest elapsed total, chosen by updateLines; it keeps its old
     * value while every total is 0.
     */
    public int activeLine;
    /**
     * Taken from matchState.cardPool in startRound; pickMagicCard polls card ids from it.
     */
    public IntWeightedPool skillPool;
    /**
     * Counts tickSession calls while active; diffSeconds subtracts it from the server's elapsed
     * seconds.
     */
    public int missionTick;
    public int secondTicks;
    public int tickCounter;
    /**
     * Copied from player.gameMode; mode 1 sets poisonRate to 0.0045 with no skill check.
     */
    public int battleMode;
    /**
     * Counts the late clock checks in tickSession during this round; startRound sets it back to 0.
     */
    public int sessionRounds;
    /**
     * Cache for getRoundTicks; 0 means not yet read, and startRound sets it back to 0.
     */
    public int timeLimit;
    /**
     * First fight line (1 to 3) without a slot, or 0; see the rules at the end of startRound.
     */
    public int emptyLine;
    /**
     * Server time in milliseconds at round start; while it is 0, diffSeconds returns 0, so no
     * check is late.
     */
    public long missionStart;
    /**
     * Drives the once-per-second snapshot of the accum fields in update.
     */
    private float bonusTimerB;
    /**
     * Drives the once-per-second decayCooldowns call in update.
     */
    private float bonusTimer;
    public boolean active;
    public boolean paused;
    public boolean finished;
    public int lineOneSlot;
    public boolean blocked;
    public int lineTwoSlot;
    public boolean dead;
    public int lineThreeSlot;
    public boolean attackLocked;
    public int heroLevel;
    public boolean autoSpawn;
    public int stageBonus;
    public boolean retreated;
    public int insertPos;
    public boolean introActive;
    public int stageLevel;
    public boolean skipSwap;
    public int speedMode;
    public boolean isBoss;
    /**
     * Taken from matchState.lastLines for the current wave; getLastLine returns it.
     */
    public int lastLine;
    public boolean halted;
    public int stageEnergy;
    public float roundTime;
    /**
     * Added straight into the damage-rate sum of computeBaseDamage, so 0.5 adds half the attack
     * again; only addExtraTime raises it.
     */
    public float extraTime;
    public float timeline;
    /**
     * 0.0045 in battle mode 1, 0.003 when skill 6 applies, otherwise 0.
     */
    public float poisonRate;
    public float waitTime;
    private long elapsedA;
    public float shieldTimer;
    private long elapsedB;
    public float cooldownQ;
    private long elapsedC;
    /**
     * Runs down by dt in update only while positive, so it stops at or just below zero.
     */
    public float countdown;
    private long elapsedD;
    /** Spawn speed in seconds per tick. */
    public float speedScale;
    /**
     * Totals of the last whole second, copied from the matching accum field and then cleared by
     * update.
     */
    public long lastElapsedD;
    public float frameTimer;
    public long lastElapsedA;
    public float clockU;
    public long lastElapsedB;
    public float alignTime;
    public long lastElapsedC;
    /**
     * Seconds since startIntro; once it passes 1.3, update enqueues event 54 on every frame until
     * stopIntro clears introActive.
     */
    public float introTimer;
    /**
     * Amounts added since the last per-second snapshot; addSpanB, addSpanD, addSpanC and addSpanA
     * add to accumD, accumA, accumB and accumC along with their elapsed fields.
     */
    private long accumD;
    public float timerX;
    private long accumA;
    public float timerY;
    private long accumB;
    public float timerZ;
    private long accumC;
    public SecureInt secureTick = new SecureInt();
    /**
     * Ring of 15 line-count samples for tryLineCounter; startRound zero-fills it.
     */
    public float[] sampleWindow = new float[15];
    /**
     * Distinct non-zero fight lines; addLine skips 0 and duplicates, and startRound clears the
     * list.
     */
    public IntArray activeLines = new IntArray();
    public IntArray pendingLines = new IntArray();
    /**
     * Progress bars keyed by buff kind; kind 3000 can hold several slots, one per two-punch combo
     * the hero has.
     */
    public Array<EnemySlot> slots = new Array<>();
    public IntWeightedPool pool = new IntWeightedPool();
    public MagicBubbleConfig.MagicBubble matchState = new MagicBubbleConfig.MagicBubble();
    /**
     * Orb skill ids in equip order, filled beside cooldownMap in startRound.
     */
    public IntArray usedIds = new IntArray();
    /**
     * Trigger id to the seconds left before update applies it with EffectUtil.
     */
    public IntFloatMap effects = new IntFloatMap();
    /**
     * Skill id to remaining cooldown in whole seconds; decayCooldowns lowers each one by 1 per
     * second, down to 0.
     */
    public IntMap<SecureInt> cooldownMap = new IntMap<>();
    /**
     * The player's line skills for this round; in boss mode only those whose unlock level the hero
     * has reached.
     */
    public IntArray lineSkills = new IntArray();
    /**
     * Maps clip names to sound file names for playSfx; an unmapped name plays nothing.
     */
    private ObjectMap<String, String> sfxKeys = new SfxKeyMap(this);
    /**
     * Sub-system singletons fetched once in the constructor; resetSubsystems resets all of them
     * except formation, modifiers and match.
     */
    public PlayerStats stats;
    public Upgrades upgrades;
    public WaveState waveState;
    public Cooldowns cooldowns;
    public Formation formation;
    public Modifiers modifiers;
    public MatchState match;
    public Spawner spawner;
    public Scoring scoring;
    public PetPanel petPanel;
    public Rewards rewards;
    /** The chapter being played and the prestiges done (HeroData.doPrestige keeps them here). */
    public SecureInt chapter = new SecureInt();
    public int prestigeCount;
    public SecureInt prestigeTotal = new SecureInt();
    /** The menus' view of the session: the stage number, replays so far, the first run of the game, the guide step shown. */
    public Stage stage = new Stage();
    public int replayCount;
    public boolean firstRun;
    public int guideStep;
    /** The online match: the player's rank, tickets left, and whether the server answered. */
    public Rank rank = new Rank();
    public int tickets;
    public boolean connected;
    /** Whether the back key may leave the battle, and whether the pad may move into the skill bar. */
    public boolean canQuit;
    public boolean navigationEnabled;
    /** The last time taken from the internet or a date pick; a time before it is an error (clock set back). */
    public long syncedTime;
    /** Egg id to its type. */
    public IntIntMap eggTypes = new IntIntMap();
    /** Battle values the skills read: the team whose hero gets the power bonus, the swordman's elder state (4, 5), ... */
    public int activeTeam;
    public long powerBonus;
    public int elderState;
    public boolean attackBlocked;
    public float heroDamageBonus;
    public Pulse pulse = new Pulse();

    /**
     * Stores the sub-system references once, so every method here works on the instances
     * ServiceLocator returned at construction.
     */
    public PlayerState2() {
        // Mode 0 on the default bubble until start passes in the real one; mode 102 is the one
        // that zeroes orb cooldowns and skips slot assignment.
        matchState.mode = 0;
        stats = ServiceLocator.get().getInstance(PlayerStats.class);
        upgrades = ServiceLocator.get().getInstance(Upgrades.class);
        waveState = ServiceLocator.get().getInstance(WaveState.class);
        cooldowns = ServiceLocator.get().getInstance(Cooldowns.class);
        formation = ServiceLocator.get().getInstance(Formation.class);
        modifiers = ServiceLocator.get().getInstance(Modifiers.class);
        match = ServiceLocator.get().getInstance(MatchState.class);
        spawner = ServiceLocator.get().getInstance(Spawner.class);
        scoring = ServiceLocator.get().getInstance(Scoring.class);
        petPanel = ServiceLocator.get().getInstance(PetPanel.class);
        rewards = ServiceLocator.get().getInstance(Rewards.class);
    }

    /** Reset stateful sub-systems at fight start. singleton 子系统会跨局保留旧值,必须每局 reset */
    private void resetSubsystems() {
        upgrades.reset();
        stats.reset();
        spawner.reset();
        rewards.reset();
        cooldowns.reset();
        petPanel.reset();
        scoring.reset();
        waveState.reset();
    }

    /**
     * Rebuilds per-round state from the player's profile. start and restart set matchState and
     * stageIndex first because this method reads both: isBoss, cardPool, and lastLines[stageIndex
     * - 1].
     */
    private void startRound() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        resetSubsystems();
        sessionRounds = 0;
        PlayerData player = profile.player;
        battleMode = player.gameMode;
        // The player's battle count goes up on every start and every restart.
        player.battleCount++;
        // Server time rather than the local clock, so diffSeconds compares two server readings.
        missionStart = ServiceLocator.get().getInstance(AppComponent.class).getServerTime();
        missionTick = 0;
        secondTicks = 0;
        tickCounter = 0;
        timerZ = 0.0F;
        bonusTimer = 0.0F;
        timeLimit = 0;
        attackLocked = false;
        introActive = false;
        skipSwap = false;
        halted = false;
        // Must be set before the branches below, since the skill unlocks, the orb unlocks, the
        // poison rule and emptyLine all depend on it.
        isBoss = this.matchState.hasBoss();
        pool.clear();
        activeLines.clear();
        pendingLines.clear();
        lineIndex = 0;
        lastLine = 0;
        stageEnergy = 0;
        activeLine = 0;
        Arrays.fill(sampleWindow, 0.0F);
        extraTime = 0.0F;
        respawnTimer = 0;
        spawnToggle = 0;
        speedMode = 1;
        stageLevel = 0;
        timerX = 0.0F;
        // update lowers timerX and timerY by dt every frame; nothing here raises them again.
        timerY = 10.0F;
        autoSpawn = true;
        retreated = false;
        clockU = 0.0F;
        bonusTimerB = 0.0F;
        roundStart = 0L;
        HeroData hero = profile.player.heroData;
        heroActAI = hero.actAI;
        heroActTrick = hero.actTrick;
        slots.clear();
        // Worked: battle mode 1 gives 0.0045 regardless. Otherwise, in boss mode the hero's level
        // must reach ITEM_ID_MAP's value for 6 and skill 6 must be above level 0; outside boss
        // mode only the skill check applies. Passing either check gives 0.003, and failing gives
        // 0.
        poisonRate = (battleMode == 1
                || (isBossMode() ? profile.player.heroData.getLevel() >= GameConstants.ITEM_ID_MAP.get(6, 0) && profile.player.getSkillLevel(6) > 0 : profile.player.getSkillLevel(6) > 0))
                ? (battleMode == 1 ? 0.0045F : 0.003F) : 0.0F;
        stats.streak = 0;
        // Read again through ServiceLocator rather than through the upgrades field.
        speedScale = ServiceLocator.get().getInstance(Upgrades.class).spawnInterval;
        if (GameConfig.coopMode) {
            float waveInterval = ServiceLocator.get().getInstance(WaveState.class).spawnInterval;
            // Worked: an upgrade interval of 2 s and a wave interval of 3 s give 1 / (1/2 + 1/3) =
            // 1.2 s. A wave interval of 0 or less leaves the upgrade value, and an upgrade value
            // of 0 or less takes the wave interval outright.
            if (waveInterval > 0.0F) {
                float current = speedScale;
                if (current > 0.0F) {
                    // both sources spawn in parallel: combine their rates
                    speedScale = 1.0F / (1.0F / current + 1.0F / waveInterval);
                } else {
                    speedScale = waveInterval;
                }
            }
        }
        lineSkills.clear();
        // In boss mode skillUnlockLevels is read at each index below lineSkills.size, and a skill
        // is kept only if the hero's level reaches it.
        if (isBoss) {
            int level = profile.player.heroData.getLevel();
            for (int i = 0; i < profile.player.lineSkills.size; i++) {
                if (level >= profile.gameConfig.skillUnlockLevels[i]) {
                    lineSkills.add(profile.player.lineSkills.get(i));
                }
            }
        } else {
            lineSkills.addAll(profile.player.lineSkills);
        }
        // Match mode 102 starts every equipped orb with cooldown 0.
        boolean freeCooldowns = this.matchState.mode == 102;
        cooldownMap.clear();
        usedIds.clear();
        // In boss mode an orb counts only if the hero's level reaches orbUnlockLevels at its equip
        // index. Two orbs with the same id share one cooldownMap entry, because put replaces, but
        // the id is added to usedIds twice.
        for (int i = 0; i < profile.player.orbSlots.equipped.size; i++) {
            if (isBoss) {
                if (profile.player.heroData.getLevel() >= profile.gameConfig.orbUnlockLevels[i]) {
                    EventData.LaunchEvent info = profile.orbSkills.get(profile.player.orbSlots.equipped.get(i));
                    cooldownMap.put(info.id, new SecureInt(freeCooldowns ? 0 : info.cooldown));
                    usedIds.add(info.id);
                }
            } else {
                EventData.LaunchEvent info = profile.orbSkills.get(profile.player.orbSlots.equipped.get(i));
                cooldownMap.put(info.id, new SecureInt(freeCooldowns ? 0 : info.cooldown));
                usedIds.add(info.id);
            }
        }
        // In mode 102 the three line slots are not reassigned and keep the values from the
        // previous round.
        if (this.matchState.mode != 102) {
            lineOneSlot = profile.player.dragonMode ? profile.player.dragonSlot1 : profile.player.heroSlot1;
            if (lineOneSlot != 0 && (profile.player.isLocked(lineOneSlot) || profile.player.getCount(lineOneSlot) == 0)) {
                lineOneSlot = 0;
            }
            if (this.matchState.type == 2 && !profile.player.has(lineOneSlot)) {
                lineOneSlot = 0;
            }
            lineTwoSlot = profile.player.dragonMode ? profile.player.dragonSlot2 : profile.player.heroSlot2;
            if (lineTwoSlot != 0 && (profile.player.isLocked(lineTwoSlot) || profile.player.getCount(lineTwoSlot) == 0)) {
                lineTwoSlot = 0;
            }
            if (this.matchState.type == 2 && !profile.player.has(lineTwoSlot)) {
                lineTwoSlot = 0;
            }
            lineThreeSlot = profile.player.dragonMode ? profile.player.dragonSlot3 : profile.player.heroSlot3;
            if (lineThreeSlot != 0 && (profile.player.isLocked(lineThreeSlot) || profile.player.getCount(lineThreeSlot) == 0)) {
                lineThreeSlot = 0;
            }
            if (this.matchState.type == 2 && !profile.player.has(lineThreeSlot)) {
                lineThreeSlot = 0;
            }
        }
        // Worked: slots 5, 0 and 7 give emptyLine 2. Boss mode always looks; otherwise the player
        // needs no rest left, the rest flag off, feature 16, and a mode other than 102.
        emptyLine = 0;
        if (isBoss) {
            if (lineOneSlot == 0) {
                emptyLine = 1;
            } else if (lineTwoSlot == 0) {
                emptyLine = 2;
            } else if (lineThreeSlot == 0) {
                emptyLine = 3;
            }
        } else {
            int remaining = profile.player.heroData.getRest();
            boolean auto = profile.player.heroData.getRestFlag();
            if (remaining <= 0 && !auto && profile.player.hasFeature(16) && this.matchState.mode != 102) {
                if (lineOneSlot == 0) {
                    emptyLine = 1;
                } else if (lineTwoSlot == 0) {
                    emptyLine = 2;
                } else if (lineThreeSlot == 0) {
                    emptyLine = 3;
                }
            } else {
                emptyLine = 0;
            }
        }
        // heroLevel is only refreshed when the hero is both enabled and selected; otherwise it
        // keeps its earlier value.
        if (profile.player.heroEnabled && profile.player.heroSelected) {
            heroLevel = profile.player.heroLevel;
        }
        skillPool = this.matchState.cardPool;
        lastLine = this.matchState.lastLines[stageIndex - 1];
    }

    /**
     * Called by update once per accumulated second, so each cooldown falls by one per second; it
     * also ticks the player's timers and scoring.
     */
    private void decayCooldowns() {
        IntMap<SecureInt> map = cooldownMap;
        if (map.size > 0) {
            IntMap.Entries<SecureInt> entries = map.entries();
            while (entries.hasNext) {
                IntMap.Entry<SecureInt> entry = entries.next();
                if (entry.value.getValue() > 0) {
                    entry.value.add(-1);
                }
            }
        }
        ServiceLocator.get().getInstance(ProfileManager.class).player.timers.tick();
        scoring.tick();
    }

    /**
     * Sets the flag that update's 1.3-second check watches; the slowdown lasts until stopIntro.
     */
    public void startIntro() {
        introActive = true;
        introTimer = 0.0F;
        // The intro slows the game to 0.2 speed; stopIntro, also called by endFight, restores the player's speed.
        ServiceLocator.get().getInstance(AppComponent.class).setTimeScale(0.2F);
        ServiceLocator.get().getInstance(MusicPlayer.class).playBossMusic();
    }

    /**
     * Clearing active stops tickSession from counting; extraTime is zeroed so its damage bonus
     * does not carry over.
     */
    public void endFight() {
        active = false;
        clockU = 0.0F;
        alignTime = 0.0F;
        extraTime = 0.0F;
        stopIntro();
    }

    /** Every 60 ticks compares the local mission clock with the server time. */
    public void tickSession() {
        if (active) {
            secondTicks++;
            missionTick++;
            // While AnimationPlayer is disabled, secondTicks keeps growing, so the check runs on
            // the first call after it is enabled.
            if (secondTicks >= 60 && AnimationPlayer.isEnabled()) {
                secondTicks = 0;
                long serverTime = ServiceLocator.get().getInstance(AppComponent.class).getServerTime();
                // A zero server time submits a TimeFetchTask instead of comparing.
                if (serverTime != 0L) {
                    if (isLate(serverTime)) {
                        sessionRounds++;
                        // DebugFlags.lateCount is static and post-incremented and is not cleared
                        // here. Counting from zero, the seventh late check (which reads 6) marks
                        // TimeSync broken and resets the AppComponent.
                        if (DebugFlags.lateCount++ > 5) {
                            ServiceLocator.get().getInstance(TimeSync.class).setBroken(true);
                            ServiceLocator.get().getInstance(AppComponent.class).reset();
                        }
                    }
                } else {
                    AnimationPlayer.submit(new TimeFetchTask(this), false);
                }
            }
        }
    }

    /**
     * Sets matchState and the one-based stageIndex before startRound reads them; restart does the
     * same clearing but keeps both.
     */
    public void start(MagicBubbleConfig.MagicBubble kind, int wave) {
        this.matchState = kind;
        stageIndex = wave;
        active = true;
        paused = false;
        finished = false;
        blocked = false;
        roundTime = 0.0F;
        pendingCount = 0;
        timeline = 0.0F;
        roundSpan = 0L;
        roundSpanC = 0L;
        roundSpanA = 0L;
        roundSpanD = 0L;
        roundSpanB = 0L;
        countdown = 0.0F;
        magicCard = null;
        effects.clear();
        elapsedA = 0L;
        elapsedC = 0L;
        elapsedB = 0L;
        elapsedD = 0L;
        frameTimer = 0.0F;
        startRound();
    }

    /**
     * 0 and duplicates are ignored; contains is a linear scan.
     */
    public void addPendingLine(int line) {
        if (line == 0) {
            return;
        }
        if (!pendingLines.contains(line)) {
            pendingLines.add(line);
        }
    }

    public void addSpanC(long amount) {
        accumB += amount;
        elapsedB += amount;
    }

    public void addSpanD(long amount) {
        accumA += amount;
        elapsedA += amount;
    }

    /**
     * 判断本地任务时钟是否落后服务器超过 10 秒。
     */
    public boolean isLate(long serverTime) {
        // diffSeconds is the server's elapsed seconds plus round(timerZ) minus missionTick.
        // Worked: 85 s on the server, timerZ 0 and missionTick 100 give -15, which counts as late.
        return diffSeconds(serverTime) < -10;
    }

    public long getElapsedC() {
        return elapsedC;
    }

    /**
     * Uses the first slot with that id and returns 0 when none exists. Worked: progress 30 of max
     * 120 gives 25.
     */
    public float getSlotPercent(int kind) {
        for (int i = 0; i < slots.size; i++) {
            EnemySlot slot = slots.get(i);
            if (slot.id == kind) {
                return slot.progress / slot.max * 100.0F;
            }
        }
        return 0.0F;
    }

    public boolean hasLine(int line) {
        return activeLines.contains(line);
    }

    /**
     * Answers for the first slot on that line only; no slot gives false.
     */
    public boolean isSlotDone(int line) {
        for (int i = 0; i < slots.size; i++) {
            EnemySlot slot = slots.get(i);
            if (slot.line == line) {
                return slot.isFull();
            }
        }
        return false;
    }

    /**
     * Crit chance: 0.01 plus stats, hero, spawner and a 0.05 VIP bonus. The non-boss sum also adds
     * waveState and the current cooldown tab. A null hero or id -1 gives 0.
     */
    public float attackRate() {
        Entity hero = DebugFlags.hero;
        float vipBonus = 0.0F;
        if (hero != null && hero.id != -1) {
            HeroEntity3 heroStats = Assets.heroStats.get(DebugFlags.hero);
            if (ServiceLocator.get().getInstance(ProfileManager.class).player.isVip()) {
                vipBonus = 0.05F;
            }
            if (isBoss) {
                return stats.critRate + 0.01F + heroStats.critRate + vipBonus + spawner.critRate;
            }
            Cooldowns.TabHeader tab = cooldowns.current();
            return stats.critRate + 0.01F + waveState.critRate + heroStats.critRate + tab.critRate + vipBonus + spawner.critRate;
        }
        return 0.0F;
    }

    /**
     * Crit multiplier: 3 plus stats, hero and formation, plus 4 for VIP. The non-boss sum also
     * adds waveState and the current tab.
     */
    public float speed() {
        Entity hero = DebugFlags.hero;
        float vipBonus = 0.0F;
        if (hero != null && hero.id != -1) {
            HeroEntity3 heroStats = Assets.heroStats.get(DebugFlags.hero);
            if (ServiceLocator.get().getInstance(ProfileManager.class).player.isVip()) {
                vipBonus = 4.0F;
            }
            if (isBoss) {
                return heroStats.critMultiplier + 3.0F + stats.critMultiplier + formation.critMultiplier + vipBonus;
            }
            Cooldowns.TabHeader tab = cooldowns.current();
            return stats.critMultiplier + 3.0F + waveState.critMultiplier + heroStats.critMultiplier + tab.critMultiplier + formation.critMultiplier + vipBonus;
        }
        return 0.0F;
    }

    /**
     * Crit damage is base damage times speed(), truncated. Worked: base 100 and multiplier 3.5
     * give 350.
     */
    public long computeDamage() {
        Entity hero = DebugFlags.hero;
        if (hero != null && hero.id != -1) {
            return (long) (computeBaseDamage() * speed());
        }
        return 0L;
    }

    /**
     * Attack times (1 + summed damage rates), plus the hero's flat damage, truncated. Boss mode
     * takes attack from the hero config for heroData's hero id and leaves out waveState and the
     * tab. Worked: attack 50, rates summing to 0.5, flat 10 gives 85.
     */
    public long computeBaseDamage() {
        Entity hero = DebugFlags.hero;
        if (hero != null && hero.id != -1) {
            ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
            boolean isVip = profile.player.isVip();
            int heroId = isBoss ? profile.player.heroData.getHeroId() : profile.player.getHeroId();
            float vipBonus;
            if (isVip) {
                vipBonus = 2.0F;
            } else {
                vipBonus = 0.0F;
            }
            HeroConfig.Entry level = profile.heroes.get(heroId);
            HeroEntity3 heroStats = Assets.heroStats.get(DebugFlags.hero);
            if (isBoss) {
                return (long) (level.attack * (stats.damageRate + 1.0F + vipBonus + upgrades.damageRate + extraTime + formation.damageRate + scoring.damageRate) + heroStats.flatDamage);
            }
            Cooldowns.TabHeader tab = cooldowns.current();
            return (long) (heroStats.base.attack * (stats.damageRate + 1.0F + waveState.damageRate + upgrades.damageRate + extraTime + tab.damageRate + formation.damageRate + vipBonus + scoring.damageRate) + heroStats.flatDamage);
        }
        return 0L;
    }

    public long getElapsedD() {
        return elapsedD;
    }

    /** Rolls a critical hit with {@link #attackRate()}. */
    public long computeFinalDamage() {
        // randomBoolean returns true with the given chance, so a rate of 1 or more always crits.
        if (MathUtils.randomBoolean(attackRate())) {
            return computeDamage();
        }
        return computeBaseDamage();
    }

    public long getElapsedB() {
        return elapsedB;
    }

    public long getRecordValue() {
        return stats.getRecord().value;
    }

    public long getElapsedA() {
        return elapsedA;
    }

    public boolean hasLineSkills() {
        return lineSkills.size > 0;
    }

    public boolean isBossMode() {
        return isBoss;
    }

    public boolean isIntroActive() {
        return introActive;
    }

    public void clearAttackLock() {
        attackLocked = false;
    }

    /**
     * Each call counts down; at zero it plays the attack sound and waits 3 to 6 more calls (both
     * inclusive).
     */
    public void tickAttack() {
        respawnTimer--;
        if (respawnTimer <= 0) {
            ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_hero_attack.mp3");
            respawnTimer = MathUtils.random(3, 6);
        }
    }

    public void lockAttack() {
        attackLocked = true;
    }

    /**
     * Returns null when the pool is null or empty. With reroll enabled, a kind-4 card is swapped
     * half the time for a second polled card, and the first card is not returned.
     */
    public TriggerConfig.Entry pickMagicCard() {
        IntWeightedPool cards = skillPool;
        if (cards != null && cards.size() != 0) {
            int cardId = skillPool.poll();
            ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
            ClientInfo clientInfo = ServiceLocator.get().getInstance(ClientInfo.class);
            TriggerConfig.Entry card = profile.triggers.get(cardId);
            return clientInfo.isRerollEnabled() && card.kind == 4 && MathUtils.randomBoolean() ? profile.triggers.get(skillPool.poll()) : card;
        }
        return null;
    }

    public void restart() {
        active = true;
        paused = false;
        finished = false;
        blocked = false;
        roundTime = 0.0F;
        pendingCount = 0;
        timeline = 0.0F;
        roundSpan = 0L;
        roundSpanC = 0L;
        roundSpanA = 0L;
        roundSpanB = 0L;
        roundSpanD = 0L;
        countdown = 0.0F;
        magicCard = null;
        effects.clear();
        elapsedA = 0L;
        elapsedC = 0L;
        elapsedB = 0L;
        elapsedD = 0L;
        frameTimer = 0.0F;
        startRound();
    }

    /**
     * Server seconds since missionStart (truncated) plus round(timerZ) minus missionTick; it
     * writes both numbers to standard error on each call. Worked: 75,900 ms elapsed and
     * missionTick 90 give 75 - 90 = -15.
     */
    private int diffSeconds(long serverTime) {
        long start = missionStart;
        if (start == 0L) {
            return 0;
        }
        int differ = (int) ((serverTime - start) / 1000L);
        System.err.println("differ=" + differ + " missionTick=" + missionTick);
        return differ + Math.round(timerZ) - missionTick;
    }

    /**
     * Reads the round length once per round; a player with feature 13 gets the VIP value. A
     * configured value of 0 is read again on every call.
     */
    public int getRoundTicks() {
        if (timeLimit == 0) {
            if (ServiceLocator.get().getInstance(ProfileManager.class).player.has(13)) {
                timeLimit = GameConstants.vipRoundTime.value();
            } else {
                timeLimit = GameConstants.roundTime.value();
            }
        }
        return timeLimit;
    }

    /**
     * stageIndex is one-based, so wave 1 reads lineCosts[0]; this index is not clamped.
     */
    public int getLineCost() {
        return matchState.lineCosts[stageIndex - 1];
    }

    /**
     * Feeds elapsedD and accumD, which the per-second snapshot copies into lastElapsedD.
     */
    public void addSpanB(long amount) {
        accumD += amount;
        elapsedD += amount;
    }

    /**
     * Zeroes every slot on the line but keeps them in the list.
     */
    public void resetSlot(int line) {
        for (int i = 0; i < slots.size; i++) {
            EnemySlot slot = slots.get(i);
            if (slot.line == line) {
                slot.progress = 0.0F;
            }
        }
    }

    /**
     * Removes every slot with this id, including all the combo slots of kind 3000.
     */
    public void removeSlot(int kind) {
        Iterator<EnemySlot> it = slots.iterator();
        while (it.hasNext()) {
            EnemySlot slot = it.next();
            if (slot.id == kind) {
                slot.progress = 0.0F;
                it.remove();
            }
        }
    }

    /**
     * Adds to every slot of that kind. When no slot exists, the call only creates the slot or
     * slots and does not add its amount.
     */
    public void addSlotProgress(int kind, float amount) {
        boolean found = false;
        for (int i = 0; i < slots.size; i++) {
            EnemySlot slot = slots.get(i);
            if (slot.id == kind) {
                if (kind == 3000) {
                    float progress = slot.progress;
                    float max = slot.max;
                    // Fires event 74 once, on the call that crosses the max from below. Worked:
                    // max 100, progress 90, amount 15 fires it; a later call from 105 does not.
                    if (progress < max && progress + amount >= max) {
                        ServiceLocator.get().getInstance(AppComponent.class).dispatcher.dispatch(BattleEvent.create(74));
                    }
                }
                slot.progress += amount;
                found = true;
            }
        }
        if (!found) {
            ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
            if (kind != 3000) {
                // The new slot takes the buff's target and baseMax plus the talent bonus, but only
                // when the player owns the talent's required id.
                BuffConfig.Entry buff = profile.fighterBuffs.get(kind);
                BattleBuffConfig.Talent talent = profile.battleBuffs.findByBuff(buff.id);
                int bonus = profile.player.has(talent.requiredId) ? talent.bonus : 0;
                EnemySlot slot = new EnemySlot(kind, buff.target, buff.baseMax + bonus);
                slots.add(slot);
            } else {
                // Kind 3000 gets one slot for each two-punch combo whose passive level index is 0
                // or more, using that level's entries.
                Array combos = profile.twoPunchSkills.all();
                for (int i = 0; i < combos.size; i++) {
                    RewardData.RewardEntry combo = (RewardData.RewardEntry) combos.get(i);
                    int index = profile.player.heroData.getPassiveLevelOf(combo.id);
                    if (index >= 0) {
                        EnemySlot slot = new EnemySlot(kind, combo.levels[index], combo.values[index]);
                        slots.add(slot);
                    }
                }
            }
        }
    }

    public int getLastLine() {
        return lastLine;
    }

    public int getStageRate() {
        int[] rates = matchState.rates;
        // Clamped, so stageIndex 0 reads the first rate and a stage past the end reads the last.
        return rates[MathUtils.clamp(stageIndex - 1, 0, rates.length - 1)];
    }

    /**
     * Unknown fight lines give 0 here, while getLineHero throws for them.
     */
    public int getLineSlot(int fightLine) {
        switch (fightLine) {
            case 1:  return lineOneSlot;
            case 2:  return lineTwoSlot;
            case 3:  return lineThreeSlot;
            default: return 0;
        }
    }

    /** Re-sync the local clock. */
    public void checkSync() {
        if (AnimationPlayer.isEnabled()) {
            AnimationPlayer.submit(new ResyncTask(this), false);
        }
    }

    public Entity getLineHero(int fightLine) {
        switch (fightLine) {
            case 1:  return DebugFlags.lineOneHero;
            case 2:  return DebugFlags.lineTwoHero;
            case 3:  return DebugFlags.lineThreeHero;
            default: throw new IllegalArgumentException("fightLine:" + fightLine + " is not exists");
        }
    }

    /**
     * Restores 1.6 in fast mode, otherwise 1.0; endFight also calls it.
     */
    public void stopIntro() {
        introActive = false;
        ServiceLocator.get().getInstance(AppComponent.class).setTimeScale(DebugFlags.fastMode ? 1.6F : 1.0F);
    }

    public int getSlotLine(int slot) {
        if (slot == lineOneSlot) {
            return 1;
        }
        if (slot == lineTwoSlot) {
            return 2;
        }
        if (slot == lineThreeSlot) {
            return 3;
        }
        return 0;
    }

    /** Compares the line count with the sample taken 15 calls ago. */
    public boolean tryLineCounter() {
        // Worked: with lineIndex 0 the call reads slot 14 and moves lineIndex to 1; the next call
        // reads slot 0. A slot is only rewritten when the total rose by 1 or more, so after a
        // false result it keeps its older sample.
        int oldIndex = (lineIndex + 15 - 1) % sampleWindow.length;
        float oldValue = sampleWindow[oldIndex];
        float currentLines = (float) ServiceLocator.get().getInstance(ProfileManager.class).player.totalLines;
        lineIndex = (lineIndex + 1) % sampleWindow.length;
        if (currentLines - oldValue < 1.0F) {
            return false;
        }
        sampleWindow[oldIndex] = currentLines;
        return true;
    }

    public void updateLines() {
        TimeUtils.millis();
        Entity hero = DebugFlags.hero;
        if (hero != null && hero.id != -1) {
            long best;
            int missing;
            int bestLine;
            if (lineOneSlot != 0 && DebugFlags.lineOneHero == null) {
                best = 0L;
                missing = 1;
                bestLine = 0;
            } else {
                best = elapsedA;
                missing = 0;
                bestLine = 1;
            }
            if (lineTwoSlot != 0 && DebugFlags.lineTwoHero == null) {
                missing++;
            } else if (elapsedB > best) {
                bestLine = 2;
                best = elapsedB;
            }
            if (lineThreeSlot != 0 && DebugFlags.lineThreeHero == null) {
                missing++;
            } else if (elapsedC > best) {
                bestLine = 3;
                best = elapsedC;
            }
            int targetCount = 5;
            if (isBossMode()) {
                Entity swordman = Assets.tagged.get("tg_swordman");
                if (swordman == null || swordman.id == -1) {
                    targetCount = 0;
                }
            }
            // Worked: one missing line and the hero at 70% health give pendingCount 5 - 1 - 1 = 3.
            int lowHealth = Healths.get(DebugFlags.hero).ratio() < 0.8F ? 1 : 0;
            pendingCount = Math.max(0, targetCount - missing - lowHealth);
            if (best > 0L) {
                activeLine = bestLine;
            }
        } else {
            pendingCount = 0;
            activeLine = 0;
        }
    }

    /**
     * 0 and duplicates are ignored.
     */
    public void addLine(int line) {
        if (line == 0) {
            return;
        }
        if (!activeLines.contains(line)) {
            activeLines.add(line);
        }
    }

    public void addSpanA(long amount) {
        accumC += amount;
        elapsedC += amount;
    }

    /**
     * The value goes straight into computeBaseDamage's rate sum, not into any timer.
     */
    public void addExtraTime(float seconds) {
        extraTime += seconds;
    }

    /**
     * Steps run in order: timers, intro, auto-spawn, timed effects, cooldown decay, then the
     * per-second snapshots.
     */
    public void update(Stage2 scene, float dt) {
        roundTime += dt;
        timeline += dt;
        bonusTimer += dt;
        timerX -= dt;
        timerY -= dt;
        if (countdown > 0.0F) {
            countdown -= dt;
        }
        if (introActive) {
            introTimer += dt;
            if (introTimer > 1.3F) {
                BattleEvent event = BattleEvent.create(54);
                scene.getSystem(EventBus.class).enqueue(event);
            }
        }
        if (autoSpawn) {
            float interval = speedScale;
            // frameTimer only advances while the interval is positive and attacks are not locked.
            // Subtracting the interval keeps the remainder, but a frame fires at most one spawn.
            // Worked: interval 1.2, timer 1.1, dt 0.2 fires once and leaves 0.1.
            if (interval > 0.0F && !attackLocked) {
                frameTimer += dt;
                if (frameTimer >= interval) {
                    frameTimer -= interval;
                    BattleEvent event = BattleEvent.create(13);
                    // In coop, spawns alternate param 1, 2, 1, 2, starting at 1; single play
                    // always uses 2.
                    if (GameConfig.coopMode) {
                        if (spawnToggle++ % 2 == 0) {
                            event.param = 1L;
                        } else {
                            event.param = 2L;
                        }
                    } else {
                        event.param = 2L;
                    }
                    scene.getSystem(EventBus.class).dispatch(event);
                }
            }
        }
        // Event 22 is enqueued on every frame while any effect is pending. An effect fires on the
        // first frame that finds its time below zero. Worked: a duration of 0 becomes -dt after
        // one frame and is applied on the next.
        if (effects.size > 0) {
            BattleEvent event = BattleEvent.create(22);
            scene.getSystem(EventBus.class).enqueue(event);
            IntFloatMap.Entries entries = effects.entries();
            while (entries.hasNext) {
                IntFloatMap.Entry entry = entries.next();
                float remaining = entry.value;
                if (remaining < 0.0F) {
                    EffectUtil.apply(scene, ServiceLocator.get().getInstance(ProfileManager.class).triggers.get(entry.key));
                    entries.remove();
                    continue;
                }
                effects.put(entry.key, remaining - dt);
            }
        }
        // Only one second is taken per frame, so a frame longer than 2 s leaves 1 or more for the
        // following frames.
        if (bonusTimer >= 1.0F) {
            bonusTimer -= 1.0F;
            decayCooldowns();
        }
        bonusTimerB += dt;
        if (bonusTimerB >= 1.0F) {
            // per-second snapshot of the accumulated amounts
            bonusTimerB -= 1.0F;
            lastElapsedD = accumD;
            lastElapsedA = accumA;
            lastElapsedB = accumB;
            lastElapsedC = accumC;
            accumD = 0L;
            accumA = 0L;
            accumB = 0L;
            accumC = 0L;
        }
    }

    /**
     * Skill id 1 never gets a cooldown; any other id gets a fresh counter that replaces the old
     * one.
     */
    public void setCooldown(EventData.LaunchEvent skill) {
        int id = skill.id;
        if (id != 1) {
            cooldownMap.put(id, new SecureInt(skill.cooldown));
        }
    }

    /**
     * A second call for the same kind restarts its timer instead of stacking.
     */
    public void addEffect(int kind, float duration) {
        effects.put(kind, duration);
    }

    public void playSfx(String clipName) {
        String realName = sfxKeys.get(clipName);
        if (realName != null) {
            ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(realName);
        }
    }

    /**
     * Strict comparison, so a time equal to syncedTime is not an error.
     */
    public boolean hasTimeError(long time) {
        return time < syncedTime;
    }

    /**
     * Unknown eggs give type 0.
     */
    public int getEggType(int eggId) {
        return eggTypes.get(eggId, 0);
    }

    /**
     * True only for a registered skill whose counter is at or below zero; unknown skills give
     * false.
     */
    public boolean isCoolingDown(EventData.LaunchEvent skill) {
        SecureInt secureInt = cooldownMap.get(skill.id);
        return secureInt != null && secureInt.getValue() <= 0;
    }

    public static class Rank {
        public int value;
    }

    public static class Stage {
        public int number;
    }

    public static class Pulse {
        public long boost;
    }

    /** The player's gold (coins); the drain pulse spell scales with it. */
    public long getGold() {
        return ServiceLocator.get().getInstance(ProfileManager.class).player.getCoins();
    }

    /** A long press starts no orb charge while locked or not enabled (OrbController's gestures). */
    public boolean locked;
    public boolean enabled;

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Clears only the lock; enabled is left as it is.
     */
    public void release() {
        locked = false;
    }
    /**
     * Set by startCharge and cleared by stopCharge; canStartCharge refuses while it is set.
     */
    private boolean charging;

    /** No charge is running and the selected unit's charge cooldown is over. */
    public boolean canStartCharge() {
        return !charging && Assets.charges.get(DebugFlags.selected).cooldown <= 0;
    }

    public void startCharge() {
        charging = true;
    }

    public void stopCharge() {
        charging = false;
    }
}
