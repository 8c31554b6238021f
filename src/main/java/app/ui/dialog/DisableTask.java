/*
 * Runnable that disables the disable button of the action panel's calendar and dismisses that
 * calendar's tip.
 */
package app.ui.dialog;

class DisableTask implements Runnable {
    final ActionPanel owner;

    DisableTask(ActionPanel actionPanel) {
        owner = actionPanel;
    }

    @Override
    public void run() {
        owner.calendar.disableButton.setDisabled(true);
        owner.calendar.dismissTip();
    }
}
