package app.pay;

import app.codes.Assets;
import app.ecs.Entity;
import battle.component.Combatant;

/**
 * Checks before a unit's blow is paid out on its target.
 */
public class Payment {

    /** True when the unit still has a live target to hit. */
    public static boolean canAfford(Entity entity) {
        Combatant combatant = Assets.combatants.get(entity);
        return combatant != null && combatant.owner != null && combatant.owner.id != -1;
    }
}
