package app.data;

/**
 * A config row type that PooledEffectFactory passes into its actions; no table is loaded and no code reads its
 * members yet.
 */
public class UnitConfig {
    /** One row. */
    public static class Entry {
    }
}
