package app.codes;

/**
 * Confirm of the "not enough money" prompt: opens the shop tab of the home panel.
 */
class MoneyNotEnoughAction implements Runnable {

    final PopupManager popups;

    MoneyNotEnoughAction(PopupManager popups) {
        this.popups = popups;
    }

    @Override
    public void run() {
        popups.showRoom(2);
    }
}
