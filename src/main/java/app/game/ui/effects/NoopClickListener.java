/*
 * A ClickListener bound to a Popup whose clicked callback is empty, so clicks run no action here.
 */
package app.game.ui.effects;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NoopClickListener extends ClickListener {
    final Popup owner;

    NoopClickListener(Popup d) {
        owner = d;
    }

    @Override
    public void clicked(InputEvent e, float x, float y) {}
}
