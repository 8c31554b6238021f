package app.codes;

import com.badlogic.gdx.utils.IntMap;

import javax.inject.Singleton;

/**
 * Counters of what happened in this session (coins picked up, skill points gained, ...): the sum of the amounts
 * tracked under each code.
 */
@Singleton
public class Analytics {

    private final IntMap<Long> totals = new IntMap<>();

    public void track(int code, long amount) {
        totals.put(code, totals.get(code, 0L) + amount);
    }
}
