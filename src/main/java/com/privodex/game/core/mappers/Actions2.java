package com.privodex.game.core.mappers;

import app.entity.StateStack;
import app.ecs.Entity;

public class Actions2 {

    /** Null when the entity has none. */
    public static StateStack get(Entity entity) {
        return entity.getComponent(StateStack.class);
    }
}
