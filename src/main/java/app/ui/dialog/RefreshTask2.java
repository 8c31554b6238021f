/*
 * Runnable that calls refresh on the dialog held by its ActionPanel owner.
 */
package app.ui.dialog;

class RefreshTask2 implements Runnable {
    final ActionPanel owner;

    RefreshTask2(ActionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog.refresh();
    }
}
