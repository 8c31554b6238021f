/*
 * Adds level to the combatant's statBonus once millis() reaches startTime, then takes it back off
 * delay seconds later, so the bonus lasts only that window.
 */
package app.battle.skill;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;
import battle.component.Combatant;

/**
 * From startTime ms on, raises the unit's attack bonus by level for delay seconds.
 */
public class LevelTimedAction extends PooledAction {
    public long startTime;
    public int level;
    public float delay;

    private boolean raised;

    @Override
    protected void begin(Stage2 world, Entity e) {
        // Clearing the flag lets a reused instance raise the bonus again.
        raised = false;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        Combatant combatant = Assets.combatants.get(e);
        if (!raised && millis() >= startTime) {
            combatant.statBonus += level;
            raised = true;
        }
        // With startTime 500 and delay 2, the bonus is removed at 2500 ms.
        if (!raised || millis() < startTime + delay * 1000) {
            return false;
        }
        combatant.statBonus -= level;
        return true;
    }
}
