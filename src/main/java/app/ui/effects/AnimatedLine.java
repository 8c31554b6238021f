/*
 * Stretches an AnimatedImage into a bar between two points. setLine sizes the container to the
 * segment's length by the fixed thickness and places it so the bar's centreline starts at the
 * start point. It then rotates the bar about its left-middle origin to the segment's angle.
 */
package app.ui.effects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Container;

public class AnimatedLine extends Container<AnimatedImage> {

    Vector2 direction = new Vector2(); // scratch vector for the end-start delta
    Vector2 start = new Vector2();
    Vector2 end = new Vector2();
    float thickness;
    AnimatedImage content;

    public AnimatedLine(AnimationDrawable drawable, float thickness) {
        this.content = new AnimatedImage(drawable);
        this.thickness = thickness;
        // Transform must be on, or the container's rotation would not apply to its child when
        // drawing.
        setTransform(true);
        setActor(content);
        fill();
    }

    public void setLine(float startX, float startY, float endX, float endY) {
        start.set(startX, startY);
        end.set(endX, endY);
        float length = Vector2.dst(startX, startY, endX, endY);
        // angle() gives degrees counterclockwise from the x axis, so from (0,0) to (0,5) the angle
        // is 90 and the length is 5.
        float angle = direction.set(endX, endY).sub(startX, startY).angle();
        setSize(length, thickness);
        setPosition(startX, startY - thickness / 2f);
        setOrigin(0, thickness / 2f);
        setRotation(angle);
    }

    /**
     * The stored vector itself is returned, so changing it also changes this line's end without
     * moving the drawn bar.
     */
    public Vector2 getEnd() {
        return end;
    }

    public Vector2 getStart() {
        return start;
    }
}
