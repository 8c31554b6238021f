package com.privodex.game.core.mappers;

import app.entity.EntityHandle;
import app.ecs.Entity;

public class Handles {

    /** Null when the entity has none. */
    public static EntityHandle get(Entity entity) {
        return entity.getComponent(EntityHandle.class);
    }
}
