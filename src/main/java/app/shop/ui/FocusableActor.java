package app.shop.ui;

import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * The key listener of a widget the keyboard or D-pad can focus; subclasses handle the keys they
 * know and hand the others to keyDown here, which leaves them unhandled.
 */
public class FocusableActor extends InputListener {
}
