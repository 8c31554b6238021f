package com.privodex.game.core.mappers;

import app.entity.Steering;
import app.ecs.Entity;

public class Steerings {

    /** Null when the entity has none. */
    public static Steering get(Entity entity) {
        return entity.getComponent(Steering.class);
    }
}
