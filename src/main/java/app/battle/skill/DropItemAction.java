package app.battle.skill;

import app.codes.EffectFactory;
import app.data.Item;
import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.math.MathUtils;

/**
 * After delay seconds, drops amount orbs of data spread over width around the entity, and ends.
 */
public class DropItemAction extends PooledAction {
    public Item.ItemData data;
    public float delay;
    public float speed;
    public float width;
    public int amount;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        for (int i = 0; i < amount; i++) {
            EffectFactory.spawnItem(world, pos(e).x + MathUtils.random(-width / 2, width / 2), pos(e).y, data, 0);
        }
        return true;
    }
}
