/*
 * Reports a preferred size chosen by the caller, so that a layout reserves that much space for it.
 */
package app.ui.effects;

import com.badlogic.gdx.scenes.scene2d.ui.Widget;

public class FixedSizeWidget extends Widget {

    private float width, height;

    public FixedSizeWidget(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setPrefHeight(float height) {
        this.height = height;
        // invalidateHierarchy makes the parent layouts measure again with the new preferred size.
        invalidateHierarchy();
    }

    public void setPrefWidth(float width) {
        this.width = width;
        invalidateHierarchy();
    }

    @Override
    public float getPrefHeight() {
        return height;
    }

    @Override
    public float getPrefWidth() {
        return width;
    }
}
