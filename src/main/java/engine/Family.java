package engine;

import app.ecs.Entity;

/**
 * The component types an entity must all have to belong to a system.
 */
public class Family {

    private final Class<?>[] types;

    private Family(Class<?>[] types) {
        this.types = types;
    }

    public static Family all(Class<?>... types) {
        return new Family(types);
    }

    /**
     * Matches no entity (a system that works without entities).
     */
    public static Family getEmpty() {
        return new Family(new Class<?>[0]);
    }

    public boolean matches(Entity entity) {
        if (types.length == 0) return false;
        for (Class<?> type : types) {
            if (entity.getComponent(type) == null) return false;
        }
        return true;
    }
}
