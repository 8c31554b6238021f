/*
 * Bridges the platform text input to the dialog. Entered text goes to an InputResultRunnable; a
 * cancel leaves the field unchanged.
 */
package app.ui.dialog;

import app.codes.GameConfig;
import app.core.EventBus;
import app.core.ServiceLocator;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

class TextInputCallback implements Input.TextInputListener {

    final TextFieldClickListener owner;

    TextInputCallback(TextFieldClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void input(String text) {
        // postRunnable moves the update onto the render thread, since libGDX may call this
        // listener from another thread.
        Gdx.app.postRunnable(new InputResultRunnable(this, text));
    }

    @Override
    public void canceled() {
        if (GameConfig.useOgg) {
            ServiceLocator.get().getInstance(EventBus.class).post(1033, owner.owner.focusTarget);
        }
    }
}
