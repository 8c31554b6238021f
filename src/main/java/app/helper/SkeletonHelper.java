package app.helper;

import com.badlogic.gdx.graphics.Color;
import com.esotericsoftware.spine.Skeleton;

/**
 * Spine skeleton helpers.
 */
public class SkeletonHelper {

    /** Blends gold into the skeleton's colours (a card above level 120), or shows them plain. */
    public static void applyBlend(Skeleton skeleton, boolean enabled) {
        skeleton.getColor().set(enabled ? Color.GOLD : Color.WHITE);
    }
}
