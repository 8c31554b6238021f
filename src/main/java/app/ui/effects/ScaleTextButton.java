/*
 * A TextButton that shrinks while it is pressed, unless it is disabled, through the listener added
 * in its constructor.
 */
package app.ui.effects;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class ScaleTextButton extends TextButton {
    public ScaleTextButton(String text, TextButtonStyle style) {
        super(text, style);
        addListener(new DisabledAwarePressListener(this));
    }


}
