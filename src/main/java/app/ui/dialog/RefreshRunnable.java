package app.ui.dialog;

/**
 * Wraps QrPaymentDialog.onClose so it can be run later as a Runnable.
 */
class RefreshRunnable implements Runnable {

    final QrPaymentDialog owner;

    RefreshRunnable(QrPaymentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onClose();
    }
}
