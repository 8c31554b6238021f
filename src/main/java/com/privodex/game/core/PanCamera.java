package com.privodex.game.core;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * The world frame's camera: it pans sideways from its home (the view centred on the world) by an offset.
 */
public class PanCamera extends OrthographicCamera {

    /** Moves the view alpha of the way (1: all of it) towards offset x from its home. */
    public void pan(float x, float alpha) {
        position.x += (viewportWidth / 2 + x - position.x) * alpha;
        update();
    }
}
