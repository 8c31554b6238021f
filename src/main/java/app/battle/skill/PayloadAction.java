package app.battle.skill;

import app.core.EventBus;
import app.core.ServiceLocator;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * For duration seconds, every period ms, posts payload on the global bus under code index.
 */
public class PayloadAction extends PooledAction {
    public float duration;
    public int index;
    public Object payload;
    public long period;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (every(period, delta)) {
            ServiceLocator.get().getInstance(EventBus.class).post(index, payload);
        }
        return elapsed >= duration;
    }
}
