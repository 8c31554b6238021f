/*
 * Puts text fetched through TextFetchCallback into the host input's text field. When
 * GameConfig.useOgg is set, it also posts event 1033 on the EventBus with the input's message.
 */
package app.ui.dialog;

import app.codes.GameConfig;
import app.core.EventBus;
import app.core.ServiceLocator;

class UpdateTextRunnable implements Runnable {
    final String text;
    final TextFetchCallback owner;

    UpdateTextRunnable(TextFetchCallback owner, String str) {
        this.owner = owner;
        this.text = str;
    }

    @Override
    public void run() {
        this.owner.host.input.textField.setText(this.text);
        if (GameConfig.useOgg) {
            ServiceLocator.get().getInstance(EventBus.class).post(1033, this.owner.host.input.message);
        }
    }
}
