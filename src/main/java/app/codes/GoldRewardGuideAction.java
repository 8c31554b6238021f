package app.codes;

/**
 * The guide step shown half a second after the gold reward dialog: opens the guide.
 */
class GoldRewardGuideAction implements Runnable {

    final PopupManager popups;

    GoldRewardGuideAction(PopupManager popups) {
        this.popups = popups;
    }

    @Override
    public void run() {
        popups.showGuide();
    }
}
