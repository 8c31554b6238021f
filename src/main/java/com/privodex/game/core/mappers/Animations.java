package com.privodex.game.core.mappers;

import app.entity.AnimationState;
import app.ecs.Entity;

public class Animations {

    /** Null when the entity has none. */
    public static AnimationState get(Entity entity) {
        return entity.getComponent(AnimationState.class);
    }
}
