package app.codes;

/**
 * The guide step shown half a second after the collect dialog: opens the guide (as MainMenuGuideAction).
 */
class CollectGuideAction extends MainMenuGuideAction {

    CollectGuideAction(PopupManager popups) {
        super(popups);
    }
}
