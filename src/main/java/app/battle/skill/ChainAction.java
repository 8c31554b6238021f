package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * After delay seconds, hits amount of the targets one after another, one every time ms, for at most duration seconds.
 */
public class ChainAction extends PooledAction {
    public float duration;
    public float delay;
    public long time;
    public EntityArray<Entity> targets;
    public int type;
    public int amount;

    private int index;

    @Override
    protected void begin(Stage2 world, Entity e) {
        index = 0;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        if (every(time, delta) && index < Math.min(amount, targets.size())) {
            hit(world, e, targets.get(index++), attack(e));
        }
        return index >= Math.min(amount, targets.size()) || elapsed >= delay + duration;
    }
}
