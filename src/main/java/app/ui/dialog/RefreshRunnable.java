package app.ui.dialog;

/**
 * Wraps AdPromptDialog.refresh so it can be run later as a Runnable.
 */
class RefreshRunnable implements Runnable {

    final AdPromptDialog owner;

    RefreshRunnable(AdPromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refresh();
    }
}
