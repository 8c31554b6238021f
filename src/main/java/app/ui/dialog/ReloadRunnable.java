package app.ui.dialog;

/**
 * Defers a reload of the holder's dialog until this Runnable is run.
 */
class ReloadRunnable implements Runnable {

    final ReloadHolder owner;

    ReloadRunnable(ReloadHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog.reload();
    }
}
