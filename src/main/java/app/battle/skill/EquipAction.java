package app.battle.skill;

import app.data.Item;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Position;

/**
 * Puts the entity (an orb) on target, scaled and turned by flip, and ends.
 */
public class EquipAction extends PooledAction {
    public float scale;
    public Item.ItemData data;
    public Entity target;
    public boolean flip;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        Position p = pos(target);
        pos(e).x = p.x;
        pos(e).y = p.y;
        sprite(e).scaleX = sprite(e).scaleY = scale;
        sprite(e).flipX = flip;
        return true;
    }
}
