package com.privodex.game.core.mappers;

import app.entity.Velocity;
import app.ecs.Entity;

public class Velocities {

    /** Null when the entity has none. */
    public static Velocity get(Entity entity) {
        return entity.getComponent(Velocity.class);
    }
}
