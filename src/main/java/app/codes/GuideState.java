package app.codes;

/**
 * The guide's state; ProfileManager loads and saves it as "guideState" in the profile.
 */
public class GuideState {

    private static int state;

    public static void setState(int value) {
        state = value;
    }

    public static int getState() {
        return state;
    }
}
