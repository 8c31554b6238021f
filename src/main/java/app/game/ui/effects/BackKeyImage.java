/*
 * Image that takes the Back and Escape key codes and calls onBackPressed on its
 * GamepadBackground's screen; other codes go to ImageWidget's onInput.
 */
package app.game.ui.effects;

import app.ui.widget.ImageWidget;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

class BackKeyImage extends ImageWidget {
    final GamepadBackground owner;

    BackKeyImage(GamepadBackground background, Drawable item, Scaling s) {
        super(item, s);
        owner = background;
    }

    @Override
    public boolean onInput(InputEvent e, int code) {
        if (code != Input.Keys.BACK && code != Input.Keys.ESCAPE) {
            return super.onInput(e, code);
        }
        owner.screen.onBackPressed();
        // Stopping the event and returning true marks the key handled, so it does not travel
        // further.
        e.stop();
        return true;
    }
}
