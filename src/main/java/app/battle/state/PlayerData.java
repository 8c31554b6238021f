package app.battle.state;

import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.ArtifactConfig;
import app.util.SecureInt;
import app.util.SecureLong;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntFloatMap;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;

import java.util.ArrayList;

/**
 * The player's save. ProfileManager keeps it as "user" in the profile: libGDX's Json writes every field that is not
 * transient under its own name and reads back the ones present, so a save written before a field existed keeps the
 * default given here. Amounts go with a reason code (where they came from or went to), which is not kept.
 */
public class PlayerData {

    /** Longzu price of the first bought artifact; each further one costs this much more. */
    static final int ARTIFACT_PRICE_STEP = 1000;
    /** Longyu price of the first bought combat skill; each further one costs this much more. */
    static final int SKILL_PRICE_STEP = 500;
    /** Room in the gem store (storedPoints), as the 307 migration caps it. */
    static final int MAX_STORED_POINTS = 70000;

    // The parts (ProfileManager makes new ones for a new profile; older saves without them keep these).
    public OrbSlots orbSlots = new OrbSlots();
    public PlayerEventLog eventLog = new PlayerEventLog();
    public HeroData heroData = new HeroData();
    public CureLevels cureLevels = new CureLevels();
    public SkillState skillState = new SkillState();
    public Lands lands = new Lands();
    public Timers timers = new Timers();
    public BonusSlot bonusSlot = new BonusSlot();
    public GiftState giftState = new GiftState();
    public GemBag gemBag = new GemBag();

    // Currencies.
    private SecureLong coins = new SecureLong();
    private SecureLong pinkCoins = new SecureLong();
    private SecureInt diamonds = new SecureInt();
    private SecureInt pinkDiamonds = new SecureInt();
    private SecureLong longzu = new SecureLong();
    private SecureLong longyu = new SecureLong();
    private SecureInt goldenFragments = new SecureInt();
    private SecureLong shards = new SecureLong();
    private SecureLong supplies = new SecureLong();
    private SecureLong forged = new SecureLong();
    public SecureInt energy = new SecureInt();
    public int energyLevel;
    /** Collected gems waiting in the store, at most MAX_STORED_POINTS. */
    public int storedPoints;
    public int bonusCount;
    /** Crystal drops that can still be picked up. */
    public int crystalsLeft;
    public int combo;

    // Player and account.
    public String nickname;
    public String accountCode;
    public String userName;
    public String playerId;
    public String userId;
    public String token;
    public int heroId;
    public SecureInt vipLevel = new SecureInt();
    public SecureInt weaponLevel = new SecureInt(1);
    public SecureInt colorDragonLevel = new SecureInt();
    public SecureInt level = new SecureInt(1);
    public boolean freshProfile;
    public boolean purchased;
    public boolean premium;
    public boolean migrationFlag;
    public boolean introDone;
    public boolean adRemoved;
    public boolean reportEnabled;
    public boolean isForeign;
    public boolean domesticPromoDone;
    public boolean nanaUnlocked;
    public boolean hasCourageWand;
    public boolean dailyGemUnlocked;
    public boolean prestigeUnlocked;
    public boolean hardMode;
    public boolean hardModeCleared;
    public boolean ranked;
    public boolean blocked;
    public boolean locked;
    public boolean isFlagged;
    public boolean stageLocked;
    public boolean gemCleared;
    public boolean useNewCost;
    public boolean fastMode;
    /** No floating texts for picked-up drops. */
    public boolean silent;
    public boolean shareRewardReady;
    public int gameMode;
    public int battleCount;
    public int totalLines;
    public int eggCount;
    public int lastChallengeDay;
    public int lastChallengeHour;
    public int lastDailyGemDay;
    public int lastRecordDate;
    public int invalidTimeCount;
    public int recordValue;
    public int cooldown;
    public int dailyCount;
    public long saveTime;

    // Count-downs in seconds; -1 means without end.
    public float introTimer;
    public float boostTimer;
    public float remainingSeconds;
    public float wandCooldown;

    // Progress.
    public int currentChapter;
    public int currentStage;
    public int currentWave;
    /** The furthest stage and wave of this prestige round. */
    public int stageProgress;
    public int waveProgress;
    /** Chapter id to the highest stage unlocked in it. */
    public IntIntMap chapterProgress = new IntIntMap();
    public IntMap<ChapterSlot> chapterSlots = new IntMap<>();
    public Slots slots = new Slots();
    public IntMap<UnitState> units = new IntMap<>();
    public IntArray teamSlots = new IntArray();
    public IntArray unlockedFeatures = new IntArray();
    public IntArray unlockedSlots = new IntArray();
    public IntArray products = new IntArray();
    public IntArray promoTiers = new IntArray();
    public IntArray packages = new IntArray();
    public IntArray badges = new IntArray();
    public IntArray lockedIds = new IntArray();

    // Line-up: pet ids on the three road lines, in hero mode and in dragon mode (0 = empty).
    public boolean dragonMode;
    public int heroSlot1, heroSlot2, heroSlot3;
    public int dragonSlot1, dragonSlot2, dragonSlot3;
    public boolean bonusSlotOpen;
    public boolean bonusSlotSelected;
    public IntArray lineSkills = new IntArray();
    public boolean heroEnabled;
    public boolean heroSelected;
    public int heroLevel;

    // Owned things: id to level or count.
    public IntMap<SecureInt> orbLevels = new IntMap<>();
    public IntMap<SecureInt> artifactLevels = new IntMap<>();
    public IntArray ownedArtifacts = new IntArray();
    /** Epic artifacts: id to level (0 = listed, not owned). */
    public IntMap<SecureInt> artifactCounts = new IntMap<>();
    public IntArray visibleArtifactIds = new IntArray();
    public IntMap<SecureInt> petLevels = new IntMap<>();
    public IntMap<SecureInt> petCounts = new IntMap<>();
    public IntMap<SecureInt> petValues = new IntMap<>();
    public IntMap<SecureInt> items = new IntMap<>();
    public IntMap<SecureInt> equippedItems = new IntMap<>();
    public IntFloatMap bagItems = new IntFloatMap();
    public IntArray forgeQueue = new IntArray();
    public ArrayList<Integer> dragonColorSlots = new ArrayList<>();
    public IntMap<PlayerTimedEffect> timedEffects = new IntMap<>();
    public IntMap<SecureInt> rewards = new IntMap<>();
    public IntArray claimedRewards = new IntArray();
    public IntArray pendingRewards = new IntArray();
    /** Statistics and counters by id. */
    public IntMap<SecureLong> records = new IntMap<>();

    /** The artifact bought last (getCurrentArtifact). */
    private int currentArtifactId;
    private transient ProfileManager profile;

    public void bind(ProfileManager profile) {
        this.profile = profile;
    }

    /** The start values of a new profile. */
    public void initDefaults() {
        heroId = 1;
        orbSlots.capacity.setValue(1);
        gemBag.capacity = 10;
        shareRewardReady = true;
    }

    public void update(float delta) {
        introTimer = countDown(introTimer, delta);
        remainingSeconds = countDown(remainingSeconds, delta);
        wandCooldown = countDown(wandCooldown, delta);
    }

    private static float countDown(float seconds, float delta) {
        return seconds > 0 ? Math.max(0, seconds - delta) : seconds;
    }

    /** Moves the timed effects on by this many seconds. */
    public void advanceTime(int seconds) {
        for (PlayerTimedEffect effect : timedEffects.values()) {
            effect.remaining = Math.max(0, effect.remaining - seconds);
        }
    }

    public boolean hasTimedEffects() {
        return timedEffects.size > 0;
    }

    public void setSaveTime(long time) {
        saveTime = time;
    }

    /** Milliseconds from the last save to time. */
    public long elapsedSince(long time) {
        return time - saveTime;
    }

    public boolean hasNotice() {
        return pendingRewards.size > 0;
    }

    // ---- currencies

    public long getCoins() {
        return coins.getValue();
    }

    public void addCoins(long amount, int reason) {
        coins.add(amount);
    }

    /** The start coins of a new profile. */
    public void addResource(long amount, int reason) {
        addCoins(amount, reason);
    }

    public boolean spendCoins(long amount, int reason) {
        if (coins.getValue() < amount) {
            return false;
        }
        coins.subtract(amount);
        return true;
    }

    public long getPinkCoins() {
        return pinkCoins.getValue();
    }

    public void addPinkCoins(long amount, int reason) {
        pinkCoins.add(amount);
    }

    public int getDiamonds() {
        return diamonds.getValue();
    }

    public void addDiamonds(int amount, int reason) {
        diamonds.add(amount);
    }

    /** Spends diamonds; false (and nothing spent) when there are too few. */
    public boolean tryConsume(int amount, int reason) {
        if (diamonds.getValue() < amount) {
            return false;
        }
        diamonds.subtract(amount);
        return true;
    }

    public int getPinkDiamonds() {
        return pinkDiamonds.getValue();
    }

    public void addPinkDiamonds(int amount, int reason) {
        pinkDiamonds.add(amount);
    }

    /** Spends pink diamonds; false (and nothing spent) when there are too few. */
    public boolean tryConsumeSkill(int amount, int reason) {
        if (pinkDiamonds.getValue() < amount) {
            return false;
        }
        pinkDiamonds.subtract(amount);
        return true;
    }

    public long getLongzu() {
        return longzu.getValue();
    }

    public void addLongzu(long amount, int reason) {
        longzu.add(amount);
    }

    public long getLongyu() {
        return longyu.getValue();
    }

    public void addLongyu(long amount, int reason) {
        longyu.add(amount);
    }

    public int getGoldenFragments() {
        return goldenFragments.getValue();
    }

    public void addFragments(int amount) {
        goldenFragments.add(amount);
    }

    public int getFragmentCount(int id) {
        SecureInt count = items.get(id);
        return count == null ? 0 : count.getValue();
    }

    public void addItem(int id, int amount) {
        SecureInt count = items.get(id);
        if (count == null) {
            items.put(id, new SecureInt(amount));
        } else {
            count.add(amount);
        }
    }

    public void addShards(long amount, int reason) {
        shards.add(amount);
    }

    public void addItems(long amount, int reason) {
        supplies.add(amount);
    }

    public void addEnergy(long amount, int reason) {
        energy.add((int) amount);
    }

    public long getForgeQuantity() {
        return forged.getValue();
    }

    public int comboCount() {
        return combo;
    }

    /** Puts collected gems into the store; returns how many fitted. */
    public long collectGems(long amount) {
        long stored = Math.min(amount, MAX_STORED_POINTS - storedPoints);
        storedPoints += (int) stored;
        return stored;
    }

    public void addBonus(int amount) {
        bonusCount += amount;
    }

    public boolean canSpend(int amount) {
        return crystalsLeft >= amount;
    }

    public void spend(int amount, int reason) {
        crystalsLeft -= amount;
    }

    public boolean canAccept(int amount) {
        return gemBag.count.getValue() + amount <= gemBag.capacity;
    }

    public void store(int amount, int reason) {
        gemBag.count.add(amount);
    }

    public boolean canShareForDiamonds() {
        return shareRewardReady;
    }

    public boolean hasEggToCollect() {
        return eggCount > 0;
    }

    // ---- statistics

    public int getRecord(int id, int defaultValue) {
        SecureLong value = records.get(id);
        return value == null ? defaultValue : (int) value.getValue();
    }

    public void setCounter(int id, int value) {
        records.put(id, new SecureLong(value));
    }

    /** Adds amount to statistic id, which starts from start. */
    public void recordStat(int id, int amount, int start) {
        setCounter(id, getRecord(id, start) + amount);
    }

    public void addRecord(long amount, int id) {
        SecureLong value = records.get(id);
        if (value == null) {
            records.put(id, new SecureLong(amount));
        } else {
            value.add(amount);
        }
    }

    /** Keeps the larger of the kept value and value. */
    public void updateRecord(long value, int id) {
        SecureLong kept = records.get(id);
        if (kept == null || kept.getValue() < value) {
            records.put(id, new SecureLong(value));
        }
    }

    // ---- progress

    public void setProgress(int chapter, int stage, int wave) {
        currentChapter = chapter;
        currentStage = stage;
        currentWave = wave;
        stageProgress = Math.max(stageProgress, stage);
    }

    public void unlockStage(int chapter, int stage) {
        chapterProgress.put(chapter, Math.max(stage, chapterProgress.get(chapter, 0)));
    }

    public int getChapter() {
        return currentChapter;
    }

    public int getStage() {
        return currentStage;
    }

    public int getWave() {
        return currentWave;
    }

    public int getLevel() {
        return level.getValue();
    }

    /** Chapters are played in order, so every chapter before the current one is cleared. */
    public boolean isCleared(int chapter) {
        return currentChapter > chapter;
    }

    public long getMaxProgress() {
        return stageProgress;
    }

    public ChapterSlot getChapterSlot(int chapter) {
        return chapterSlots.get(chapter);
    }

    public boolean isHardMode() {
        return hardMode;
    }

    public boolean isHardModeCleared() {
        return hardModeCleared;
    }

    public boolean canReincarnate() {
        return prestigeUnlocked && heroData.getLevel() >= ServiceLocator.get().getInstance(PlayerState.class).getPrestigeLevel();
    }

    /** Per second of a stage of state 102: the boost and the cooldown run down. */
    public void refreshTimer() {
        boostTimer = countDown(boostTimer, 1);
    }

    public void refreshCooldown() {
        if (cooldown > 0) {
            cooldown--;
        }
    }

    // ---- features, products, rewards

    public boolean hasFeature(int id) {
        return unlockedFeatures.contains(id);
    }

    public boolean hasProduct(int id) {
        return products.contains(id);
    }

    public boolean hasPromoTier(int tier) {
        return promoTiers.contains(tier);
    }

    /** Whether the player holds bag item (store product) id. */
    public boolean has(int id) {
        return bagItems.get(id, 0) > 0;
    }

    public boolean isVip() {
        return vipLevel.getValue() > 0;
    }

    public boolean isRanked() {
        return ranked;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isLocked() {
        return locked;
    }

    /** Keeps bonus package code (opened from a drop). */
    public void applyPackage(int code) {
        packages.add(code);
    }

    public boolean hasClaimed(int id) {
        return claimedRewards.contains(id);
    }

    /** Unlocks slot id; false when it was unlocked already. */
    public boolean tryUnlock(int id) {
        if (unlockedSlots.contains(id)) {
            return false;
        }
        unlockedSlots.add(id);
        return true;
    }

    // ---- heroes, pets, badges

    public int getHeroId() {
        return heroId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public int getPetLevel(int id) {
        return valueOf(petLevels, id);
    }

    /**
     * A pet card: the first one brings the pet (level 1; owned, so on the road list, with a count that lets it on a
     * line), each further one a level.
     */
    public void addCard(int id) {
        int level = getPetLevel(id) + 1;
        petLevels.put(id, new SecureInt(level));
        equippedItems.put(id, new SecureInt(level));
        petCounts.put(id, new SecureInt(level));
    }

    public int getCount(int id) {
        return valueOf(petCounts, id);
    }

    public void setPetValue(int id, int value) {
        petValues.put(id, new SecureInt(value));
    }

    public boolean isLocked(int id) {
        return lockedIds.contains(id);
    }

    /** A pet that cannot go on a line: locked, or none left. */
    public boolean isUnavailable(int id) {
        return isLocked(id) || getCount(id) == 0;
    }

    /** Ready for a match: a pet stands on some road line of the current mode. */
    public boolean isReady() {
        return dragonMode ? findPetSlot() > 0 : heroSlot1 != 0 || heroSlot2 != 0 || heroSlot3 != 0;
    }

    /** The first line (1 to 3) with a pet in dragon mode, 0 when all are empty. */
    public int findPetSlot() {
        return dragonSlot1 != 0 ? 1 : dragonSlot2 != 0 ? 2 : dragonSlot3 != 0 ? 3 : 0;
    }

    /** The level of combat (swordman) skill id, 0 when not owned. */
    public int getSkillLevel(int id) {
        SecureInt value = heroData.asLevels.get(id);
        return value == null ? 0 : value.getValue();
    }

    public boolean hasBadge(int id) {
        return badges.contains(id);
    }

    public boolean isBadgeLocked(int id) {
        return !hasBadge(id);
    }

    /** Whether the player owns id: an epic artifact with a level, or a store item. */
    public boolean isOwned(int id) {
        return valueOf(artifactCounts, id) > 0 || equippedItems.containsKey(id);
    }

    // ---- artifacts and orbs

    public boolean hasOrb(int id) {
        return orbLevels.containsKey(id);
    }

    public int getOrbLevel(int id) {
        return valueOf(orbLevels, id);
    }

    public boolean hasArtifact(int id) {
        return ownedArtifacts.contains(id);
    }

    public int getArtifactLevel(int id) {
        return valueOf(artifactLevels, id);
    }

    public int getEpicArtifactLevel(int id) {
        return valueOf(artifactCounts, id);
    }

    public boolean canUpgrade(int requiredLevel) {
        return getLevel() >= requiredLevel;
    }

    /** One level more for this artifact, which is then owned. */
    public void upgradeArtifact(ArtifactConfig.ArtifactData item) {
        if (!ownedArtifacts.contains(item.id)) {
            ownedArtifacts.add(item.id);
        }
        item.level = getArtifactLevel(item.id) + 1;
        artifactLevels.put(item.id, new SecureInt(item.level));
    }

    /** The longzu price of the next artifact, -1 when every artifact is owned. */
    public int getArtifactPrice() {
        if (ownedArtifacts.size >= profile.artifacts.getEntries().size) {
            return -1;
        }
        return ARTIFACT_PRICE_STEP * (ownedArtifacts.size + 1);
    }

    /** Pays price in longzu and gets the first artifact not owned yet (getCurrentArtifact). */
    public boolean payArtifactPrice(int price, int reason) {
        if (price < 0 || getLongzu() < price) {
            return false;
        }
        for (ArtifactConfig.ArtifactData artifact : profile.artifacts.getEntries().values()) {
            if (!ownedArtifacts.contains(artifact.id)) {
                longzu.subtract(price);
                currentArtifactId = artifact.id;
                upgradeArtifact(artifact);
                return true;
            }
        }
        return false;
    }

    public ArtifactConfig.ArtifactData getCurrentArtifact() {
        return profile.artifacts.get(currentArtifactId);
    }

    /** The longyu price of the next combat skill, -1 when every skill is owned. */
    public int getSkillPrice() {
        if (heroData.asLevels.size() >= profile.getSwordmanSkills().getEntries().size) {
            return -1;
        }
        return SKILL_PRICE_STEP * (heroData.asLevels.size() + 1);
    }

    public boolean paySkillPrice(int price, int reason) {
        if (price < 0 || getLongyu() < price) {
            return false;
        }
        longyu.subtract(price);
        return true;
    }

    private static int valueOf(IntMap<SecureInt> map, int id) {
        SecureInt value = map.get(id);
        return value == null ? 0 : value.getValue();
    }

    // ---- gem spirits (count-downs in Timers)

    public int getGemSpiritCountdown() {
        return timers.gemSpirit;
    }

    public int getGemSpiritX4Countdown() {
        return timers.gemSpiritX4;
    }

    public int getGemSpiritX8Countdown() {
        return timers.gemSpiritX8;
    }

    /** The two cure levels of the land panel. */
    public static class CureLevels {
        public SecureInt cureA = new SecureInt();
        public SecureInt cureB = new SecureInt();
    }

    /** The swordman's extend skills: owned ones by id, and the two equipped. */
    public static class SkillState {
        public IntMap<SecureInt> ownedSkills = new IntMap<>();
        public int firstSkillId;
        public int secondSkillId;
    }

    /** Energy and level of the normal and the foreign land. */
    public static class Lands {
        public SecureInt normalEnergy = new SecureInt();
        public SecureInt normalLevel = new SecureInt();
        public SecureInt foreignEnergy = new SecureInt();
        public SecureInt foreignLevel = new SecureInt();
    }

    /** Count-downs in seconds that run during battles. */
    public static class Timers {
        public int gemSpirit;
        public int gemSpiritX4;
        public int gemSpiritX8;

        /** One second on. */
        public void tick() {
            gemSpirit = Math.max(0, gemSpirit - 1);
            gemSpiritX4 = Math.max(0, gemSpiritX4 - 1);
            gemSpiritX8 = Math.max(0, gemSpiritX8 - 1);
        }
    }

    /** The fourth (avatar) road slot. */
    public static class BonusSlot {
        public int id;
    }

    public static class GiftState {
        public boolean active;
    }

    /** Gems carried before they are stored. */
    public static class GemBag {
        public SecureInt count = new SecureInt();
        public int capacity;

        public boolean isFull() {
            return count.getValue() >= capacity;
        }
    }

    /** Forge slots by index; each holds the picked items attached to it. */
    public static class Slots extends IntMap<ChapterSlot> {
        public void attach(int slot, int item) {
            ChapterSlot forge = get(slot);
            if (forge == null) {
                put(slot, forge = new ChapterSlot());
            }
            forge.values.add(item);
        }
    }
}
