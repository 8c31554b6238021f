package engine.system;

import app.ecs.Entity;
import app.ecs.utils.EntityArray;
import engine.EntitySystem;
import engine.Family;

/**
 * A system without entities: each pass runs update() once.
 */
public abstract class GameSystem extends EntitySystem {

    public GameSystem() {
        super(Family.getEmpty());
    }

    @Override
    public abstract void update();

    @Override
    protected void render(EntityArray<Entity> entities) {
        update();
    }
}
