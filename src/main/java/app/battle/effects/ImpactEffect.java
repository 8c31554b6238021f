package app.battle.effects;

import app.battle.skill.PooledAction;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * After delay seconds, every period ms, the targets take a hit (hit type type), amount hits in all, for at most duration seconds.
 */
public class ImpactEffect extends PooledAction {
    public float duration;
    public float delay;
    public long period;
    public float speed;
    public EntityArray<Entity> targets;
    public int amount;
    public int type;

    private int hits;

    @Override
    protected void begin(Stage2 world, Entity e) {
        hits = 0;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed >= delay && hits < amount && every(period, delta)) {
            for (int i = 0; i < targets.size(); i++) {
                hit(world, e, targets.get(i), (long) (speed * attack(e)), type);
            }
            hits++;
        }
        return hits >= amount || elapsed >= delay + duration;
    }
}
