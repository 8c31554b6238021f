package app.ui.dialog;

import com.badlogic.gdx.graphics.Color;

/**
 * Shows a coloured toast for the home panel (posted to the render thread).
 */
class ToastRunnable implements Runnable {
    final HomePanel owner;
    final String message;
    final Color color;

    ToastRunnable(HomePanel owner, String message, Color color) {
        this.owner = owner;
        this.message = message;
        this.color = color;
    }

    @Override
    public void run() {
        owner.getContext().getGame().getHud().showMessage(message, color);
    }
}
