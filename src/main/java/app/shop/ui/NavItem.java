package app.shop.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * The key listener of an item the keyboard or D-pad can focus: key presses go to handleKey, which
 * subclasses extend; here it leaves every key unhandled.
 */
public class NavItem extends InputListener {

    @Override
    public boolean keyDown(InputEvent event, int keycode) {
        return handleKey(event, keycode);
    }

    public boolean handleKey(InputEvent event, int keycode) {
        return false;
    }
}
