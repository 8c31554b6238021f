/*
 * Adds level to the target's statBonus when the action begins and takes it back once elapsed
 * reaches duration, so begin and the last step must run as a pair.
 */
package app.battle.skill;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Raises target's attack bonus by level for duration seconds.
 */
public class TargetLevelAction extends PooledAction {
    public float duration;
    public Entity target;
    public int level;

    @Override
    protected void begin(Stage2 world, Entity e) {
        Assets.combatants.get(target).statBonus += level;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        // Until duration has passed, the bonus stays applied and the action keeps running.
        if (elapsed < duration) {
            return false;
        }
        Assets.combatants.get(target).statBonus -= level;
        return true;
    }
}
