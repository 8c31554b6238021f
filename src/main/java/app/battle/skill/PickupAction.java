package app.battle.skill;

import app.data.Item;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * After delay seconds, the picked-up entity rises at speed and fades out over duration seconds, then is removed.
 */
public class PickupAction extends PooledAction {
    public float speed;
    public Item.ItemData data;
    public float duration;
    public float delay;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        float t = Math.min(1f, (elapsed - delay) / duration);
        pos(e).y += speed * delta;
        sprite(e).alpha = 1f - t;
        if (t < 1f) {
            return false;
        }
        e.destroy();
        return true;
    }
}
