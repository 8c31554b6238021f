package app.codes;

/**
 * The player's progress flags (intro seen 64, first start 256, guide steps, ...), one bit each.
 * ProfileManager loads and saves them as "instructionState" in the profile.
 */
public class Achievements {

    private static int state;

    public static void setState(int flags) {
        state = flags;
    }

    public static int getState() {
        return state;
    }

    public static void unlock(int flag) {
        state |= flag;
    }

    public static boolean isUnlocked(int flag) {
        return (state & flag) != 0;
    }
}
