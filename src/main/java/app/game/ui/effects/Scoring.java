package app.game.ui.effects;

import app.codes.PopupManager;
import app.ui.dialog.HomePanel;

/**
 * The guide step on the room panel that the home button has just opened (while guide flag 2 is on), half a second
 * later: the guide, as after the collect and gold reward dialogs.
 */
class Scoring implements Runnable {

    final MainClickListener owner;
    final HomePanel panel;
    final PopupManager popups;

    Scoring(MainClickListener owner, HomePanel panel, PopupManager popups) {
        this.owner = owner;
        this.panel = panel;
        this.popups = popups;
    }

    @Override
    public void run() {
        popups.showGuide();
    }
}
