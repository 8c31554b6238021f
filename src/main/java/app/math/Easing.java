/*
 * Cosine ease: t=0 gives 0, t=0.5 gives 0.5 and t=1 gives 1, and the curve falls back to 0 at t=2.
 */
package app.math;

import com.badlogic.gdx.math.MathUtils;

public class Easing {

    public static float smoothPulse(float t) {
        return 0.5f + (MathUtils.cos(MathUtils.PI * (t + 1)) / 2.0f);
    }

}
