package com.privodex.game.core.mappers;

import app.entity.Position;
import app.ecs.Entity;

public class Positions {

    /** Null when the entity has none. */
    public static Position get(Entity entity) {
        return entity.getComponent(Position.class);
    }
}
