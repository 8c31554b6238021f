package engine;

import app.ecs.Component;
import app.ecs.Entity;

/**
 * Reads one component type off entities.
 */
public class ComponentMapper<T extends Component> {

    private final Class<T> type;

    public ComponentMapper(Class<T> type) {
        this.type = type;
    }

    public T get(Entity entity) {
        return entity.getComponent(type);
    }

    /** Null when the entity has no such component. */
    public T getSafe(Entity entity) {
        return entity.getComponent(type);
    }

    public boolean has(Entity entity) {
        return entity.getComponent(type) != null;
    }
}
