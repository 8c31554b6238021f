package app.pay;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Moves the keyboard (D-pad) focus.
 */
public class FocusHelper {

    /** Gives the target the focus of its stage; false for null or an actor on no stage. */
    public static boolean moveFocusTo(Actor target) {
        if (target == null || target.getStage() == null) {
            return false;
        }
        target.getStage().setKeyboardFocus(target);
        return true;
    }
}
