package app.rules;

import app.battle.state.PlayerData;

/**
 * Rules on the player's progress.
 */
public class ProgressRules {

    /** Past the first chapter: the guide steps for beginners no longer apply. */
    public static boolean isAdvanced(PlayerData player) {
        return player.getChapter() > 1;
    }
}
