package app.codes;

import app.ecs.Entity;

/**
 * Globals shared across the battle and the UI: the current units of the battle, switches and
 * retry counters.
 */
public class DebugFlags {

    /** The unit the player controls. */
    public static Entity selected;
    public static Entity hero;
    public static Entity enemy;
    public static Entity target;
    public static Entity focus;
    public static Entity debugEntity;
    public static Entity debugTarget;
    public static Entity fallbackTarget;
    public static Entity pickedEntity;
    /** The heroes of fight lines 1, 2 and 3 (top, middle, bottom). */
    public static Entity lineOneHero;
    public static Entity lineTwoHero;
    public static Entity lineThreeHero;

    public static boolean noEffects;
    public static boolean cheatMode;
    public static boolean fastMode;
    public static boolean pendingStart;
    public static boolean dialogOpen;
    /** Whether a soul has been spawned, by team. */
    public static boolean[] soulSpawned = new boolean[4];

    public static long lastTimestamp;
    /** The three skill tags an artifact of category 6 locks and unlocks again (HomePanel). */
    public static final int TAG_A = 1, TAG_B = 2, TAG_C = 3;
    public static int lateCount;
    public static int verifyRetries;
    public static int retryCount;
    public static int payRetries;

    /** Starts the globals afresh for a profile that has just been loaded: no battle units and no late checks yet. */
    public static void apply(ProfileManager profile) {
        selected = hero = enemy = target = focus = debugEntity = debugTarget = fallbackTarget = pickedEntity = null;
        lineOneHero = lineTwoHero = lineThreeHero = null;
        soulSpawned = new boolean[4];
        lateCount = 0;
    }
}
