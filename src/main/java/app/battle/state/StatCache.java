package app.battle.state;

import app.core.ServiceLocator;
import app.data.AchievementData.CardRef;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;

import javax.inject.Singleton;

/**
 * 缓存英雄的统计信息
 */
@Singleton
public class StatCache {

	/**
	 * Keyed by slot; a slot has an entry only after its first accumulate call.
	 */
	IntMap<StatEntry> entries = new IntMap<StatEntry>();

	public void clear() {
		entries.clear();
	}

	/**
	 * @param slot
	 * @return
	 */
	public StatEntry getEntry(int slot) {
		// Returns null for a slot that has never accumulated.
		return entries.get(slot);
	}

	/**
	 * 累计的战斗信息
	 * 
	 * @param slot
	 * @param card
	 * @param k,    提供的援助效能 系数
	 * @param tick
	 */
	public void accumulate(int slot, CardRef card, float k, long tick) {
		StatEntry entry = entries.get(slot);
		if (entry == null)
			entries.put(slot, entry = new StatEntry());
		// The entry stored under the card's id is passed as prev, so stats already accumulated for
		// that id are folded into this slot; the slot's own entry is not folded into itself.
		StatEntry prev = entries.get(card.id);
		entry.apply(card, prev == entry ? null : prev, k);
		// Elapsed time is added even when apply skips a card it already holds.
		entry.addElapsed(tick);
	}

	public static final class StatEntry {
		public float atkBonus, hpBonus;
		public long elapsed;
		public IntArray ids;

		public StatEntry() {
			ids = new IntArray();
		}

		public void reset() {
			atkBonus = 0;
			hpBonus = 0;
			elapsed = 0;
			ids.clear();
		}

		public void apply(CardRef card, StatEntry prev, float score) {
			// Each card id counts once per entry; repeats add nothing.
			if (ids.contains(card.id))
				return;

			Rewards rewards = ServiceLocator.get().getInstance(Rewards.class);
			Rewards.Reward effect = rewards.getBonus(card.id);
			Cooldowns cds = ServiceLocator.get().getInstance(Cooldowns.class);
			Cooldowns.TabHeader header = cds.getBonus(card.id);
			// Example: attack 100, interval 2, effect 0.1, header 0.2, score 1 gives 50 * 1.3 =
			// 65.
			atkBonus += card.attack / card.attackInterval * (effect.atkBonus + 1 + header.atkBonus) * score;
			hpBonus += card.health * (effect.hpBonus + 1 + header.hpBonus) * score;
			ids.add(card.id);
			if (prev != null) {
				atkBonus += prev.atkBonus;
				hpBonus += prev.hpBonus;
				ids.addAll(prev.ids);
			}
		}

		/**
		 * @param tick
		 */
		public void addElapsed(long tick) {
			elapsed += tick;
		}
	}

}
