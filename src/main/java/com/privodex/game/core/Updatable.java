package com.privodex.game.core;

/**
 * A render system drawn from the scene (app.ui.ActorGroup) with the camera of its context.
 */
public interface Updatable {

    void setContext(GameContext context);

    void update();
}
