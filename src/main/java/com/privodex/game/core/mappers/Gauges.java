package com.privodex.game.core.mappers;

import app.entity.Gauge;
import app.ecs.Entity;

public class Gauges {

    /** Null when the entity has none. */
    public static Gauge get(Entity entity) {
        return entity.getComponent(Gauge.class);
    }
}
