package com.privodex.game.core.mappers;

import app.entity.SpriteStyle;
import app.ecs.Entity;

public class Bodies {

    /** Null when the entity has none. */
    public static SpriteStyle get(Entity entity) {
        return entity.getComponent(SpriteStyle.class);
    }
}
