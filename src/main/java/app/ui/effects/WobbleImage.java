/*
 * Rocks an image around a base rotation. For the first 1.5 s of each cycle it swings through three
 * sine periods of up to 10 degrees, crowded toward the start by pow2Out easing. It then holds
 * still until elapsed passes 4 s, and the cycle starts again.
 */
package app.ui.effects;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class WobbleImage extends Image {

    private float elapsed;
    private float baseRotation;

    public WobbleImage(Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
    }

    public void setBaseRotation(float rotation) {
        this.baseRotation = rotation;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        elapsed += delta;

        // Only wobble for the first 1.5 seconds of each 4 second cycle
        if (elapsed <= 1.5f) {
            float t = elapsed / 1.5f; // normalized 0 to 1
            float ease = Interpolation.pow2Out.apply(t);
            // At elapsed 0.75, t is 0.5 and ease is 0.75, and sin(4.5π) is 1, so the rotation is
            // +10 degrees. At t of 1 the sine is 0, so the swing ends level.
            float rotation = MathUtils.sin(ease * MathUtils.PI2 * 3) * 10f;
            setRotation(baseRotation + rotation);
        } else {
            setRotation(baseRotation);
        }

        if (elapsed > 4f) {
            // Resetting to zero instead of subtracting 4 drops the overshoot, so each cycle lasts
            // slightly more than 4 s.
            elapsed = 0f;
        }
    }
}
