package app.pay;

import app.data.EventData.LaunchEvent;

/**
 * The texts of an orb skill's info popup.
 */
public class OrbTexts {

    /** The orb's numbers: when it starts, how long it lasts and how many stars it has. */
    public static String info(LaunchEvent orb) {
        return AnimationPlayer.format("text_orb_info", orb.startMinute, orb.durationSeconds, orb.starCount);
    }

    /** The orb's description: the text under its title key plus "_desc". */
    public static String desc(LaunchEvent orb) {
        return AnimationPlayer.getText(orb.titleKey + "_desc");
    }
}
