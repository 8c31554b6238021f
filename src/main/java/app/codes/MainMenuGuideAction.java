package app.codes;

/**
 * The guide step shown half a second after a first-run main menu: opens the guide.
 */
class MainMenuGuideAction implements Runnable {

    final PopupManager popups;

    MainMenuGuideAction(PopupManager popups) {
        this.popups = popups;
    }

    @Override
    public void run() {
        popups.showGuide();
    }
}
