package app.codes;

/**
 * Values kept for the running session.
 */
public class Session {

    /** The reward of the last card-reward dialog. */
    public static Object lastReward;
}
