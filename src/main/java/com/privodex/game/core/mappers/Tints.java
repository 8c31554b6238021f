/*
 * Looks up Tint directly through getComponent, with no shared mapper in between.
 */
package com.privodex.game.core.mappers;

import app.entity.Tint;
import app.ecs.Entity;

public class Tints {

    /** Null when the entity has none. */
    public static Tint get(Entity entity) {
        return entity.getComponent(Tint.class);
    }

    /**
     * True exactly when get would return a non-null Tint.
     */
    public static boolean has(Entity entity) {
        return entity.getComponent(Tint.class) != null;
    }
}
