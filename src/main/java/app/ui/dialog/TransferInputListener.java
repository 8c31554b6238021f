package app.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

/**
 * Receives the transfer code from the platform input prompt; the field is set on the GL thread.
 */
class TransferInputListener implements Input.TextInputListener {

    final TransferCodeDialog owner;

    TransferInputListener(TransferCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void input(String text) {
        Gdx.app.postRunnable(() -> owner.codeField.setText(text));
    }

    @Override
    public void canceled() {
    }
}
