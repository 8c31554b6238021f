package com.privodex.game.core;

import com.badlogic.gdx.graphics.Camera;

/**
 * Gives render systems the camera they draw with.
 */
public interface GameContext {

    Camera getCamera();
}
