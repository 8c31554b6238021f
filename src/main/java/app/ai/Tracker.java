package app.ai;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Keeps the unit on its target (SwordmanSkill has just picked it, BattleHelper.findOwner): while the target is out of
 * reach it handles the frame (the unit only walks), so the attack waits.
 */
public class Tracker extends Behavior {

    @Override
    protected boolean act(Stage2 stage, float delta) {
        Entity target = combatant().owner;
        return target != null && target.id != -1 && !inReach(target);
    }
}
