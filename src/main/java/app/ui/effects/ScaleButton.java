/*
 * A Button that shrinks while it is pressed. Each constructor attaches a press-scaling listener:
 * one for a single drawable, the other for the up, down and checked drawables.
 */
package app.ui.effects;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ScaleButton extends Button {
    public ScaleButton(Drawable up) {
        super(up);
        addListener(new PressScaleListener(this));

    }
    public ScaleButton(Drawable up, Drawable down, Drawable checked) {
        super(up, down, checked);
        addListener(new PressScaleAltListener(this));

    }

}
