package app.codes;

import com.badlogic.gdx.graphics.Color;

/**
 * Shows a coloured toast on the HUD; PopupManager.showToast posts it to the GL thread.
 */
class ToastRunnable implements Runnable {

    final PopupManager popups;
    final String message;
    final Color color;

    ToastRunnable(PopupManager popups, String message, Color color) {
        this.popups = popups;
        this.message = message;
        this.color = color;
    }

    @Override
    public void run() {
        popups.game.getHud().showMessage(message, color);
    }
}
