package com.privodex.game.core;

/**
 * The size of the virtual world (the game's landscape view).
 */
public class WorldBounds {

    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;
}
