/*
 * Quintic ease-out, (a - 1)^5 + 1: it maps 0 to 0 and 1 to 1, starting fast and finishing slowly.
 */
package ui.paging;

import com.badlogic.gdx.math.Interpolation;

final class QuintOutInterpolation extends Interpolation {

    @Override
    public float apply(float a) {
        float a2 = a - 1;
        return a2 * a2 * a2 * a2 * a2 + 1;
    }

}
