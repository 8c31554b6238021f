package app.codes;

/**
 * Confirm of the "not enough diamonds" prompt: opens the shop tab of the home panel.
 */
class DiamondNotEnoughAction implements Runnable {

    final PopupManager popups;

    DiamondNotEnoughAction(PopupManager popups) {
        this.popups = popups;
    }

    @Override
    public void run() {
        popups.showRoom(2);
    }
}
