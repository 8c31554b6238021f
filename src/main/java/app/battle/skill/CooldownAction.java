package app.battle.skill;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * After delay seconds, every period ms for duration seconds, takes amount off the unit's cooldown timer.
 */
public class CooldownAction extends PooledAction {
    public float delay;
    public int amount;
    public float duration;
    public long time;
    public long period;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed >= delay && every(period, delta)) {
            Assets.combatants.get(e).cooldown -= amount;
        }
        return elapsed >= delay + duration;
    }
}
