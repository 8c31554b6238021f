/*
 * Checks that StatCache.accumulate records one entry per slot number, taking the card's stats with
 * the bonus set up in the shared Rewards once even when the same card is accumulated twice, while
 * the elapsed time adds up across calls. Cooldowns and Rewards come from ServiceLocator and are
 * reset first, so values left by other tests cannot leak in.
 */
package app.battle.state;

import static org.junit.Assert.*;

import app.core.ServiceLocator;
import app.data.AchievementData.CardRef;

import org.junit.Test;

public class StatCacheTest {

    @Test
    public void accumulateAddsEachCardOnceWithItsBonuses() {
        ServiceLocator.get().getInstance(Cooldowns.class).reset();
        Rewards rewards = ServiceLocator.get().getInstance(Rewards.class);
        rewards.reset();
        // The attack bonus is keyed by card id 7, which matches card.id below, so the cache has to
        // look the card's bonus up by its id.
        rewards.getBonus(7).atkBonus = 0.5f;
        CardRef card = new CardRef();
        card.id = 7;
        card.attack = 100;
        card.attackInterval = 2;
        card.health = 10;
        StatCache cache = new StatCache();
        cache.accumulate(1, card, 1f, 5);
        cache.accumulate(1, card, 1f, 5);
        StatCache.StatEntry entry = cache.getEntry(1);
        assertEquals(75f, entry.atkBonus, 0.001f);
        // Health is 10 after two calls, so it was counted once; elapsed is 10, twice the 5 passed
        // per call, so time does add up on every call.
        assertEquals(10f, entry.hpBonus, 0.001f);
        assertEquals(10L, entry.elapsed);
        // Slot 2 was never accumulated, so looking it up gives null rather than an empty entry.
        assertNull(cache.getEntry(2));
    }
}
