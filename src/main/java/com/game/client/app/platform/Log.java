package com.game.client.app.platform;

import com.badlogic.gdx.Gdx;

/**
 * Debug log through libGDX.
 */
public class Log {

    public static void debug(String message) {
        Gdx.app.debug("Log", message);
    }
}
