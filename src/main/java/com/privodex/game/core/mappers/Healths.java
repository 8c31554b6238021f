package com.privodex.game.core.mappers;

import app.entity.Health;
import app.ecs.Entity;

public class Healths {

    /** Null when the entity has none. */
    public static Health get(Entity entity) {
        return entity.getComponent(Health.class);
    }
}
