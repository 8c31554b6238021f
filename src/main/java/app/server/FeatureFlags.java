package app.server;

/**
 * Restrictions the server turns on and off (CheatClient's instructions), one bit each: 1 restrict
 * mode, 2 ignore save, 4 login validation, 8 schedule check, 16 plugin check, 32 IAP off, 64 game
 * locked, 128 encryption, 2048 battle sync. Kept in memory only.
 */
public class FeatureFlags {

    private static int flags;

    public static void disable(int bit) {
        flags |= bit;
    }

    public static void enable(int bit) {
        flags &= ~bit;
    }

    public static boolean isDisabled(int bit) {
        return (flags & bit) != 0;
    }
}
