package app.battle.skill;

import app.data.Item;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Position;

/**
 * Flies the entity to target at speed, then ends on it.
 */
public class AttachAction extends PooledAction {
    public Entity target;
    public Item.ItemData data;
    public float speed;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        Position p = pos(target);
        return approach(pos(e), p.x, p.y, speed * delta);
    }
}
