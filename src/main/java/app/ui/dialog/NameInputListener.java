/*
 * Receives text from the platform text input dialog and hands it to ApplyInputRunnable on the
 * application thread through postRunnable; cancelling the dialog does nothing.
 */
package app.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

class NameInputListener implements Input.TextInputListener {
    final NameInputPanel owner;

    NameInputListener(NameInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public void input(String text) {
        Gdx.app.postRunnable(new ApplyInputRunnable(this, text));
    }

    @Override
    public void canceled() {
    }
}
