package app.codes;

/**
 * The guide step shown half a second after the collect dialog: opens the guide.
 */
class CollectGuideAction implements Runnable {

    final PopupManager popups;

    CollectGuideAction(PopupManager popups) {
        this.popups = popups;
    }

    @Override
    public void run() {
        popups.showGuide();
    }
}
