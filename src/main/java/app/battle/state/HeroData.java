/*
 * Keeps one hero's saved progression: level, prestige count, skill points, a rest counter and
 * per-skill levels for the active, passive and esk skill maps. write stores these as scalars plus
 * flat id, level arrays, and read parses them back the same way. Every two levels gained pay a
 * skill point, tracked through skLevel, and upgrades are capped by skill configs fetched through
 * ServiceLocator. doPrestige resets the hero and much of the player profile, then raises prestige,
 * which getTotalBonusRate sums into a bonus.
 */
package app.battle.state;

import app.codes.ProfileManager;
import app.codes.Analytics;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.data.AchievementData.CardData;
import app.data.RewardData.RewardEntry;
import app.data.SwordmanSkillConfig;
import app.data.SwordmanSkillConfig.SkillSlot;
import b.f.a.a.match.MatchState;
import app.pay.AnimationPlayer;
import app.util.SecureInt;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.Pools;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class HeroData implements Json.Serializable {
	static final String levelMapKey = "as", aiListKey = "ai", pskMapKey = "psk", eskMapKey = "esk", actAIKey = "actAI",
			actTrickKey = "actTrick";
	private SecureInt level = new SecureInt(1);
	public SecureInt prestige = new SecureInt();
	private SecureInt skPoint = new SecureInt();
	/**
	 * skLevel is the last level milestone that paid skill points; gainLevel pays one point per two
	 * levels past it.
	 */
	public SecureInt skLevel = new SecureInt();
	public IntMap<SecureInt> eskLevels = new IntMap<SecureInt>();
	/**
	 * A LinkedHashMap keeps active skills in the order they were added, which is the order write
	 * emits them.
	 */
	public LinkedHashMap<Integer, SecureInt> asLevels = new LinkedHashMap<Integer, SecureInt>();;
	public int actAI, actTrick;
	private IntArray aiList = new IntArray();
	public IntMap<SecureInt> pskLevels = new IntMap<SecureInt>();
	public boolean bigSword, showSword;
	private boolean restFlag;
	private SecureInt rest = new SecureInt(0);

	public void setRestFlag(boolean value) {
		restFlag = value;
	}

	// 升级被动技
	public boolean upgradePassive(RewardEntry fileEntry) {
		// The local skLevel shadows the field and holds this passive's level. A passive not yet
		// owned is added at level 0, and that counts as a successful upgrade.
		SecureInt skLevel = pskLevels.get(fileEntry.id);
		if (skLevel == null) {
			pskLevels.put(fileEntry.id, new SecureInt(0));
			return true;
		}
		// Levels run from 0 to levels.length - 1; with 3 levels, a passive at 2 stays there and
		// the call returns false.
		if (skLevel.getValue() + 1 < fileEntry.levels.length) {
			skLevel.add(1);
			return true;
		}
		return false;
	}

	/**
	 * 根据转生次数累积加成
	 * 
	 * @param prestigeLevel
	 * @return
	 */
	public float calcBonusRate(int prestigeLevel) {
		// prestigeLevel / 5 is integer division with a floor of 2. Example: prestige 1 to 14 give
		// 0.25, 15 gives 0.30, 40 gives 0.55.
		return (15 + (Math.max(2, prestigeLevel / 5) * 5)) / 100f;
	}

	/**
	 * 根据被动技的ID 获得当前等级下的被动技取值情况
	 * 
	 * @param id
	 * @return
	 */
	public int getPassiveValue(int id) {
		ProfileManager gameData = ServiceLocator.get().getInstance(ProfileManager.class);
		SecureInt level = pskLevels.get(id);
		if (level == null)
			return 0;
		// The result is the config entry's values array indexed by the stored level; 0 is returned
		// when the hero lacks the passive or the config lacks the id.
		RewardEntry fileEntry = gameData.twoPunchSkills.getEntry(id);
		if (fileEntry == null)
			return 0;
		return fileEntry.values[level.getValue()];
	}

	public int getRest() {
		return rest.getValue();
	}

	public boolean hasPassive(int id) {
		return (pskLevels.containsKey(id));
	}

	public boolean hasAnyPassive() {
		return (pskLevels.size > 0);
	}

	public boolean getRestFlag() {
		return restFlag;
	}

	public void setRest(int value) {
		rest.setValue(value);
	}

	public void decrementRest() {
		if (rest.getValue() > 0)
			rest.add(-1);
	}

	// 主动技
	public boolean upgradeAsSkill(int k) {
		// Only skills already added through addActiveSkill can be upgraded; unknown ids return
		// false.
		SecureInt level = asLevels.get(k);
		if (level == null)
			return false;
		ProfileManager gameData = ServiceLocator.get().getInstance(ProfileManager.class);
		SkillSlot fileEntry = gameData.getSwordmanSkills().getEntry(k);
		if (fileEntry == null)
			return false;
		// maxLevel is inclusive: with maxLevel 5 a skill climbs to 5, then further calls return
		// false.
		if (level.getValue() < fileEntry.maxLevel) {
			level.add(1);
			return true;
		}
		return false;
	}

	/*
	 * decoder
	 * 
	 * @see com.badlogic.gdx.utils.Json.Serializable#read(com.badlogic.gdx.utils.
	 * Json, com.badlogic.gdx.utils.JsonValue)
	 */
	@Override
	public void read(Json json, JsonValue data) {
		// level has no default, so read throws when the key is missing; the other scalars fall
		// back to 0 or false.
		level.setValue(data.getInt("level"));
		prestige.setValue(data.getInt("prestige", 0));
		rest.setValue(data.getInt("rest", 0));
		restFlag = data.getBoolean("isRest", false);
		skPoint.setValue(data.getInt("skPoint", 0));
		skLevel.setValue(data.getInt("skLevel", 0));

		actAI = data.getInt(actAIKey, 0);
		actTrick = data.getInt(actTrickKey, 0);

		bigSword = data.getBoolean("bigSword", false);
		showSword = data.getBoolean("showSword", false);

		// Each skill map is a flat array of id, level pairs: [3, 2, 7, 0] becomes {3: 2, 7: 0},
		// and an odd trailing element is dropped by the integer halving. Collections are cleared
		// only when their key is present, so a missing key leaves them unchanged.
		JsonValue map = data.get(levelMapKey);

		if (map != null) {
			asLevels.clear();
			int[] values = map.asIntArray();
			int pairCount = values.length / 2;
			for (int i = 0; i < pairCount; i++) {
				asLevels.put(values[i * 2], new SecureInt(values[i * 2 + 1]));
			}
		}
		JsonValue ai = data.get(aiListKey);

		if (ai != null) {
			aiList.clear();
			int[] values = ai.asIntArray();
			for (int i = 0; i < values.length; i++) {
				aiList.add(values[i]);
			}
		}
		JsonValue pskMap = data.get(pskMapKey);

		if (pskMap != null) {
			pskLevels.clear();
			int[] values = pskMap.asIntArray();
			int pairCount = values.length / 2;
			for (int i = 0; i < pairCount; i++) {
				pskLevels.put(values[i * 2], new SecureInt(values[i * 2 + 1]));
			}
		}

		JsonValue eskMap = data.get(eskMapKey);

		if (eskMap != null) {
			eskLevels.clear();
			int[] values = eskMap.asIntArray();
			int pairCount = values.length / 2;
			for (int i = 0; i < pairCount; i++) {
				eskLevels.put(values[i * 2], new SecureInt(values[i * 2 + 1]));
			}
		}
	}

	/*
	 * encoder
	 * 
	 * @see com.badlogic.gdx.utils.Json.Serializable#write(com.badlogic.gdx.utils.
	 * Json)
	 */
	@Override
	public void write(Json json) {
		// Mirrors read key for key; empty collections are not written at all, so read later finds
		// no key and leaves that collection as it was.
		json.writeValue("level", level.getValue(), int.class);
		json.writeValue("prestige", prestige.getValue(), int.class);
		json.writeValue("rest", rest.getValue(), int.class);
		json.writeValue("isRest", restFlag, boolean.class);
		json.writeValue("skPoint", skPoint.getValue(), int.class);
		json.writeValue("skLevel", skLevel.getValue(), int.class);
		json.writeValue(actAIKey, actAI, int.class);
		json.writeValue(actTrickKey, actTrick, int.class);
		json.writeValue("bigSword", bigSword);
		json.writeValue("showSword", showSword);

		if (asLevels.size() > 0) {
			json.writeArrayStart(levelMapKey);
			for (Map.Entry<Integer, SecureInt> entry : asLevels.entrySet()) {
				json.writeValue(entry.getKey(), int.class);
				json.writeValue(entry.getValue().getValue(), int.class);
			}
			json.writeArrayEnd();
		}
		if (aiList.size > 0) {
			json.writeArrayStart(aiListKey);
			for (int i = 0; i < aiList.size; i++) {
				json.writeValue(aiList.get(i), int.class);
			}
			json.writeArrayEnd();
		}
		if (pskLevels.size > 0) {
			json.writeArrayStart(pskMapKey);
			for (IntMap.Entry<SecureInt> entry : pskLevels.entries()) {
				json.writeValue(entry.key, int.class);
				json.writeValue(entry.value.getValue(), int.class);
			}
			json.writeArrayEnd();
		}

		if (eskLevels.size > 0) {
			json.writeArrayStart(eskMapKey);
			for (IntMap.Entry<SecureInt> entry : eskLevels.entries()) {
				json.writeValue(entry.key, int.class);
				json.writeValue(entry.value.getValue(), int.class);
			}
			json.writeArrayEnd();
		}

	}

	/**
	 * @param fileEntry
	 * @return
	 */
	public boolean isPassiveMaxed(RewardEntry fileEntry) {
		SecureInt slevel = pskLevels.get(fileEntry.id);
		if (slevel == null)
			return false;
		// Maxed means level levels.length - 1, the same ceiling upgradePassive stops at; an
		// unowned passive is never maxed.
		return (slevel.getValue() >= fileEntry.levels.length - 1);
	}

	public int getLevel() {
		return level.getValue();
	}

	/** The hero these levels and skills belong to: the player's current hero. */
	public int getHeroId() {
		return ServiceLocator.get().getInstance(ProfileManager.class).player.getHeroId();
	}

	// passive
	public int getPassiveLevelOf(int skillID) {
		SecureInt level = pskLevels.get(skillID);
		if (level == null)
			return -1;
		return level.getValue();
	}

	public int getSkPoint() {
		return skPoint.getValue();
	}

	/**
	 * @param levels
	 * @return
	 */
	public boolean gainLevel(int levels) {
		PlayerState runState = ServiceLocator.get().getInstance(PlayerState.class);
		if (getLevel() < runState.getMaxLevel()) {
			// 获得等级
			level.add(levels);
			int estLevel = level.getValue(), estLevelSk = skLevel.getValue();
			// 新增技能点
			for (int i = estLevelSk + 2; i <= estLevel; i += 2) {
				addSkPoint(1);
				skLevel.add(2);
				ServiceLocator.get().getInstance(Analytics.class).track(29, 1L);
				int skp = getSkPoint();
				AnimationPlayer.showTip(AnimationPlayer.format("tip_swordman_add_sk_point", 1, skp));
			}
			return true;

		} else
			return false;
	}

	/**
	 * @param val
	 */
	public void setLevel(int val) {
		level.setValue(val);
	}

	/**
	 * @return
	 */
	public int randomUnlockableSkill() {
		// 获取最新解锁等级的技能
		SwordmanSkillConfig config = ServiceLocator.get().getInstance(ProfileManager.class).getSwordmanSkills();
		// temp lists
		IntArray ids = Pools.obtain(IntArray.class), sameList = Pools.obtain(IntArray.class);
		// Pooled arrays are cleared first because an instance from the pool may still hold values;
		// the finally block returns both to the pool on every exit, including the early return of
		// 0 when every configured skill is owned.
		ids.clear();
		sameList.clear();
		// 筛选
		try {
			for (SkillSlot sd : config.getEntries().values()) {
				if (!asLevels.containsKey(sd.id))
					ids.add(sd.id);
			}
			if (ids.size == 0)
				return 0;
			// After sorting descending, peek yields the smallest unowned id. Example: unowned 4,
			// 7, 9 with unlock levels 10, 10, 20 give [9, 7, 4]; id 4 sets level 10, the loop adds
			// 7 and skips 9, and the result is 4 or 7 at random.
			ids.sort();
			ids.reverse();
			int id = ids.peek();
			sameList.add(id);
			int level0 = config.getEntry(id).unlockLevel;
			// 取得解锁等级与第一个相同的技能
			for (int i = 0; i < ids.size - 1; i++) {
				int id0 = ids.get(i);
				if (config.getEntry(id0).unlockLevel != level0)
					continue;
				sameList.add(id0);
			}
			return sameList.random();
		} finally {
			Pools.free(ids);
			Pools.free(sameList);
		}
	}

	/**
	 * @param num
	 */
	public boolean spendSkPoint(int num) {
		// All or nothing: when the balance is short, nothing is spent.
		if (skPoint.getValue() >= num) {
			skPoint.subtract(num);
			return true;
		} else
			return false;
	}

	/**
	 * @param id2
	 * @return
	 */
	public boolean addActiveSkill(int id2) {
		if (asLevels.containsKey(id2))
			return false;
		// A new skill starts at level 0, and the matching config entry's level is zeroed too;
		// analytics event 24 gets the new skill count.
		asLevels.put(id2, new SecureInt(0));
		ServiceLocator.get().getInstance(ProfileManager.class).getSwordmanSkills().getEntry(id2).level.setValue(0);
		ServiceLocator.get().getInstance(Analytics.class).track(24, asLevels.size());
		return true;
	}

	/**
	 * @param force
	 * 
	 * @return
	 */
	public boolean doPrestige(boolean force) {
		// Prestige needs the level to reach runState's prestige level and the player to have
		// prestige unlocked; a forced prestige also needs player.tryConsume(getSkLevelCap(), 5) to
		// succeed. Every check runs before any state changes, so a false return leaves everything
		// as it was.
		ProfileManager gameData = ServiceLocator.get().getInstance(ProfileManager.class);
		PlayerState runState = ServiceLocator.get().getInstance(PlayerState.class);
		// 前提
		if (getLevel() < runState.getPrestigeLevel()) {
			return false;
		}
		PlayerData player = gameData.player;
		if (!player.prestigeUnlocked)
			return false;
		if (force) {
			if (!player.tryConsume(getSkLevelCap(), 5))
				return false;
		}
		setLevel(1);
		// Only a forced prestige clears skLevel; otherwise skLevel keeps its value, and gainLevel
		// pays no new points until the level passes it again.
		if (force)
			skLevel.setValue(0);
		{// 清理建筑和物品模块
			player.bagItems.remove(13, 0.0F);
			// Iterator removal drops chapter progress for chapters whose resetsOnPrestige is true
			// while iterating.
			Iterator<IntIntMap.Entry> it = player.chapterProgress.iterator();
			while (it.hasNext()) {
				IntIntMap.Entry next = it.next();
				if (gameData.chapters.get(next.key).resetsOnPrestige())
					it.remove();
			}
		}

		{
			Iterator<IntMap.Entry<SecureInt>> it = player.petCounts.entries().iterator();
			// In hard mode before it is cleared, type 2 pet values are zeroed instead of restored
			// to baseValue.
			boolean zeroRestore = player.isHardMode() && !player.isHardModeCleared();
			while (it.hasNext()) {
				IntMap.Entry<SecureInt> next = it.next();
				CardData summonData = gameData.pets.get(next.key);
				// The empty if branch lets type 2 pets through; every other type is skipped.
				if (summonData.type == 2)
					;
				else
					continue;
				// 重置召唤石
				next.value.setValue(0);
				if (zeroRestore)
					player.setPetValue(summonData.id, 0);
				else
					player.setPetValue(summonData.id, (int) (summonData.baseValue * 1f));
			}
			for (CardData summonData : gameData.pets.getEntries().values()) {
				// 是召唤技
				if (!summonData.isActive())
					continue;
				if (summonData.type != 2)
					continue;
				summonData.count.setValue(0);
			}
		}

		// 清理锻造栏
		player.forgeQueue.clear();
		gameData.bindPetStates();

		{// 清理英雄和锻造列表
			// Units here and slots below are removed when their chapter's type is 101, 102 or 103.
			Iterator<IntMap.Entry<UnitState>> it = player.units.iterator();
			while (it.hasNext()) {
				IntMap.Entry<UnitState> next = it.next();
				UnitState unitState = next.value;
				int chapterType = gameData.chapters.get(unitState.chapterId).type;
				if ((chapterType == 102 || chapterType == 101 || chapterType == 103))
					it.remove();
			}
		}
		{// 清理锻造
			Iterator<IntMap.Entry<ChapterSlot>> it = player.slots.iterator();
			while (it.hasNext()) {
				IntMap.Entry<ChapterSlot> next = it.next();
				ChapterSlot slot = next.value;
				int chapterType = gameData.chapters.get(slot.chapterId).type;
				if ((chapterType == 102 || chapterType == 101 || chapterType == 103))
					it.remove();
			}
		}

		player.recordStat(24, 1, 0);
		PlayerState2 battleState = ServiceLocator.get().getInstance(PlayerState2.class);
		long valueLevel = player.getMaxProgress();
		player.updateRecord(valueLevel, 3);
		player.addRecord((long) battleState.chapter.getValue(), 1);
		player.stageProgress = 0;
		player.waveProgress = 0;
		player.currentStage = 0;

		// prestige rises only after the resets and is copied into battleState.prestigeCount.
		prestige.add(1);
		battleState.prestigeCount = prestige.getValue();

		ServiceLocator.get().getInstance(Analytics.class).track(27, battleState.chapter.getValue());
		ServiceLocator.get().getInstance(Analytics.class).track(28, prestige.getValue());

		// 重置竞技场

		ServiceLocator.get().getInstance(MatchState.class).prepare();

		{
			ServiceLocator.get().getInstance(Rewards.class).reset();
		}

		ServiceLocator.get().getInstance(PlayerState.class).reset();

		ServiceLocator.get().getInstance(EventBus.class).post(1030, null);
		ServiceLocator.get().getInstance(EventBus.class).post(1007, null);
		return true;
	}

	/**
	 * @return
	 */
	public int getPrestige() {
		return prestige.getValue();
	}

	/**
	 * @return
	 */
	public int getSkLevelCap() {
		// The factor 12 - skLevel / 80 uses integer division, and the result has a floor of 100:
		// skLevel 0 gives 100, 80 gives 11 * 80 / 2 = 440, 160 gives 800, and from 960 on the
		// factor is 0 or less, giving 100.
		int realTimeCap = skLevel.getValue();
		return Math.max(100, (12 - realTimeCap / 80) * realTimeCap / 2);
	}

	/**
	 * @param i
	 */
	public void addSkPoint(int i) {
		skPoint.add(i);
	}

	/**
	 * @return
	 */
	public float getTotalBonusRate() {
		int prestigeV = getPrestige();
		float since30V0 = 0;
		// Sums calcBonusRate for each prestige from 1 up, capped at 15; three prestiges give 3 *
		// 0.25 = 0.75.
		for (int i = 1; i <= prestigeV; i++) {
			since30V0 += calcBonusRate(i);
		}
		return Math.min(since30V0, 15);
	}

}
