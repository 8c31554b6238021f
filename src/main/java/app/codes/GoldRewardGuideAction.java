package app.codes;

/**
 * The guide step shown half a second after the gold reward dialog: opens the guide (as MainMenuGuideAction).
 */
class GoldRewardGuideAction extends MainMenuGuideAction {

    GoldRewardGuideAction(PopupManager popups) {
        super(popups);
    }
}
