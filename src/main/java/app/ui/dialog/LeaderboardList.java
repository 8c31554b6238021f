package app.ui.dialog;

import app.codes.PopupManager;

/**
 * The leaderboard. Nothing in the code says what it lists, so it shows only its close button.
 */
public class LeaderboardList extends BaseDialog {

    public LeaderboardList(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }
}
