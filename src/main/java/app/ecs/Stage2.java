package app.ecs;

import app.codes.Assets;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;
import engine.ComponentMapper;
import engine.EntitySystem;

/**
 * The entity world: its systems (run in the order they were added; passive ones are skipped by
 * process), its entities, pooled components and the group and tag managers.
 * Entity changes and deletions are applied between systems, never inside a system's pass.
 */
public class Stage2 {

    /** Seconds of the current pass; set before each process(). */
    public float delta;

    public final GroupManager groupManager = new GroupManager();
    public final TagManager tagManager = new TagManager();

    private final Array<EntitySystem> systems = new Array<EntitySystem>();
    private final ObjectMap<Class<?>, EntitySystem> systemsByType = new ObjectMap<Class<?>, EntitySystem>();
    private final Array<Entity> changed = new Array<Entity>();
    private final Array<Entity> deleted = new Array<Entity>();
    private int nextId;

    /** The new world's managers become the ones of {@link Assets}. */
    public Stage2() {
        Assets.groupManager = groupManager;
        Assets.tagged = tagManager;
    }

    public <T extends EntitySystem> T addSystem(T system) {
        systems.add(system);
        systemsByType.put(system.getClass(), system);
        system.setWorld(this);
        return system;
    }

    @SuppressWarnings("unchecked")
    public <T extends EntitySystem> T getSystem(Class<T> type) {
        return (T) systemsByType.get(type);
    }

    /** Calls init() of every system, in order. */
    public void initialize() {
        for (int i = 0; i < systems.size; i++) {
            systems.get(i).initialize();
        }
    }

    public Entity createEntity() {
        Entity entity = new Entity(this, nextId++);
        changed(entity);
        return entity;
    }

    /**
     * A new pooled component, not yet attached to any entity.
     */
    public <T extends Component> T getComponent(Class<T> type) {
        return Pools.obtain(type);
    }

    public <T extends Component> ComponentMapper<T> getMapper(Class<T> type) {
        return new ComponentMapper<T>(type);
    }

    /** Runs every active system once, applying entity changes before and after each. */
    public void process() {
        check();
        for (int i = 0; i < systems.size; i++) {
            EntitySystem system = systems.get(i);
            if (!system.isPassive()) {
                system.process();
                check();
            }
        }
    }

    void changed(Entity entity) {
        if (!entity.changed && !entity.deleted) {
            entity.changed = true;
            changed.add(entity);
        }
    }

    void delete(Entity entity) {
        if (!entity.deleted && entity.id != -1) {
            entity.deleted = true;
            deleted.add(entity);
        }
    }

    void free(Component component) {
        component.reset();
        Pools.free(component);
    }

    /**
     * Applies the pending changes and deletions; deletions made by removal hooks (cascades) are
     * applied in the same call.
     */
    public void check() {
        while (changed.size > 0 || deleted.size > 0) {
            while (changed.size > 0) {
                Entity entity = changed.removeIndex(0);
                entity.changed = false;
                if (!entity.deleted) {
                    for (int i = 0; i < systems.size; i++) {
                        systems.get(i).check(entity);
                    }
                }
            }
            while (deleted.size > 0) {
                Entity entity = deleted.removeIndex(0);
                for (int i = 0; i < systems.size; i++) {
                    systems.get(i).deleted(entity);
                }
                groupManager.deleted(entity);
                tagManager.deleted(entity);
                for (Component component : entity.components.values()) {
                    free(component);
                }
                entity.components.clear();
                entity.id = -1;
            }
        }
    }
}
