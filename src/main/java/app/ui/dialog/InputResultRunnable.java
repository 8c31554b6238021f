/*
 * Puts the text from the platform input box into the dialog's text field on the render thread.
 * With GameConfig.useOgg set, it also posts event 1033 carrying the focus target.
 */
package app.ui.dialog;

import app.codes.GameConfig;
import app.core.EventBus;
import app.core.ServiceLocator;

class InputResultRunnable implements Runnable {

    final TextInputCallback owner;
    final String text;

    InputResultRunnable(TextInputCallback owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.owner.owner.textField.setText(text);
        if (GameConfig.useOgg) {
            ServiceLocator.get().getInstance(EventBus.class).post(1033, owner.owner.owner.focusTarget);
        }
    }
}
