/*
 * Runnable that closes the payment dialog by calling its onClose.
 */
package app.ui.dialog;

class RefreshTask implements Runnable {
    final QrPaymentDialog owner;

    RefreshTask(QrPaymentDialog alertDialog) {
        owner = alertDialog;
    }

    @Override
    public void run() {
        owner.onClose();
    }
}
