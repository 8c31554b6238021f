/*
 * Ends a reward toast: detaches the row, frees it to rowPool, then recomputes the stack's
 * background bounds.
 */
package app.game.ui.effects;

class ToastRowRemover implements Runnable {
    final ToastStack owner;
    final ToastStack.ToastRow row;

    ToastRowRemover(ToastStack o, ToastStack.ToastRow r) {
        owner = o;
        row = r;
    }

    @Override
    public void run() {
        row.remove();
        owner.rowPool.free(row);
        owner.updateBounds();
    }
}
