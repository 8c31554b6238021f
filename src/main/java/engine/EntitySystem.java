package engine;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import com.badlogic.gdx.utils.ObjectSet;

/**
 * Base of all systems: keeps the entities its family matches and, on process(), runs
 * begin, render(entities) and end when checkProcessing allows.
 */
public abstract class EntitySystem {

    protected Stage2 engine;

    private final Family family;
    private final EntityArray<Entity> actives = new EntityArray<Entity>();
    private final ObjectSet<Entity> members = new ObjectSet<Entity>();
    private boolean passive;

    public EntitySystem(Family family) {
        this.family = family;
    }

    /** Runs one pass now. */
    public void process() {
        if (checkProcessing()) {
            begin();
            render(actives);
            end();
        }
    }

    /** Runs one pass now; render systems are driven this way. */
    public void update() {
        process();
    }

    protected abstract void render(EntityArray<Entity> entities);

    protected void begin() {
    }

    protected void end() {
    }

    protected boolean checkProcessing() {
        return true;
    }

    protected void init() {
    }

    protected void onEntityAdded(Entity entity) {
    }

    protected void onEntityRemoved(Entity entity) {
    }

    public EntityArray<Entity> getEntities() {
        return actives;
    }

    /** A passive system is skipped by the world's process(). */
    public void setPassive(boolean passive) {
        this.passive = passive;
    }

    public boolean isPassive() {
        return passive;
    }

    public void setWorld(Stage2 world) {
        this.engine = world;
    }

    public void initialize() {
        init();
    }

    /** Adds or removes the entity as its components now match the family or not. */
    public void check(Entity entity) {
        boolean member = members.contains(entity);
        boolean matches = family.matches(entity);
        if (matches && !member) {
            members.add(entity);
            actives.add(entity);
            onEntityAdded(entity);
        } else if (!matches && member) {
            remove(entity);
        }
    }

    /** The entity is being deleted from the world. */
    public void deleted(Entity entity) {
        if (members.contains(entity)) {
            remove(entity);
        }
    }

    private void remove(Entity entity) {
        members.remove(entity);
        actives.remove(entity);
        onEntityRemoved(entity);
    }
}
