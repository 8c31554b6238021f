package app.shop.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * A panel the D-pad can move through; leftTarget is where DPAD_LEFT goes. Its key handlers
 * (KeyHandler) get the key presses and leave unhandled what they do not know.
 */
public class NavigablePanel extends Table {
    public Actor leftTarget;

    /** A key listener of the panel: key presses go to handleKey (NavItem). */
    public class KeyHandler extends NavItem {
        final NavigablePanel panel;

        public KeyHandler(NavigablePanel panel) {
            this.panel = panel;
        }
    }
}
