package app.ecs;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * An entity of a {@link Stage2}. id is -1 once the entity has left the world; entity objects are
 * never reused, so a kept reference can always test it.
 */
public class Entity {

    public int id;

    final Stage2 world;
    final ObjectMap<Class<?>, Component> components = new ObjectMap<Class<?>, Component>();
    boolean changed;
    boolean deleted;

    Entity(Stage2 world, int id) {
        this.world = world;
        this.id = id;
    }

    /**
     * Adds (or replaces) the component of its class; systems see the change at the next check.
     */
    public Entity add(Component component) {
        components.put(component.getClass(), component);
        world.changed(this);
        return this;
    }

    /**
     * Removes this component instance and returns it to its pool.
     */
    public void removeComponent(Component component) {
        if (components.get(component.getClass()) == component) {
            components.remove(component.getClass());
            world.free(component);
            world.changed(this);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getComponent(Class<T> type) {
        return (T) components.get(type);
    }

    /**
     * Re-checks which systems this entity belongs to, at the next check of the world.
     */
    public void refresh() {
        world.changed(this);
    }

    /**
     * Deletes the entity from the world. The deletion is applied after the running system's pass,
     * so it is safe inside one.
     */
    public void destroy() {
        world.delete(this);
    }

    @Override
    public String toString() {
        return "Entity[" + id + "]";
    }
}
