package app.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

/**
 * Receives the hero name from the platform prompt; UpdateTextRunnable writes it into the field on
 * the GL thread.
 */
class TextFetchCallback implements Input.TextInputListener {

    final HeroNameDialog host;

    TextFetchCallback(HeroNameDialog host) {
        this.host = host;
    }

    @Override
    public void input(String text) {
        Gdx.app.postRunnable(new UpdateTextRunnable(this, text));
    }

    @Override
    public void canceled() {
    }
}
