package app.battle.skill;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;
import battle.component.Combatant;

/**
 * Enables or disables the unit (Combatant.locked) and ends.
 */
public class ToggleAction extends PooledAction {
    public boolean enabled;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        Assets.combatants.get(e).locked = !enabled;
        return true;
    }
}
