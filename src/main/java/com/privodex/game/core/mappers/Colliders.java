package com.privodex.game.core.mappers;

import app.entity.Collider;
import app.ecs.Entity;

public class Colliders {

    /** Null when the entity has none. */
    public static Collider get(Entity entity) {
        return entity.getComponent(Collider.class);
    }
}
