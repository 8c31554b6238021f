/*
 * Stretches a plain Image between two points as a rotated bar of fixed thickness, in the same way
 * AnimatedLine does for an animation. Callers can also tint the bar.
 */
package app.ui.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ImageLine extends Container<Image> {

    Vector2 direction = new Vector2(); // scratch vector for the end-start delta
    Vector2 start = new Vector2();
    Vector2 end = new Vector2();
    float thickness;
    Image image;

    public ImageLine(Drawable drawable, float thickness) {
        this.image = new Image(drawable);
        this.thickness = thickness;
        setTransform(true);
        setActor(image);
        fill();
    }

    public void setLine(float startX, float startY, float endX, float endY) {
        start.set(startX, startY);
        end.set(endX, endY);
        float length = Vector2.dst(startX, startY, endX, endY);
        // direction is reused as scratch space, so no vector is created on each call. From (0,0)
        // to (3,3) the angle is 45 degrees and the length is about 4.24.
        float angle = direction.set(endX, endY).sub(startX, startY).angle();
        setSize(length, thickness);
        // The position is the bottom-left corner, so half the thickness is taken off to centre the
        // bar on the start point. The left-middle origin then keeps the start point fixed while
        // the bar rotates.
        setPosition(startX, startY - thickness / 2f);
        setOrigin(0, thickness / 2f);
        setRotation(angle);
    }

    public Vector2 getEnd() {
        return end;
    }

    public Vector2 getStart() {
        return start;
    }

    public void setTint(Color color) {
        // The colour is set on the inner image and not on the container, so it tints only the bar.
        image.setColor(color);
    }
}
