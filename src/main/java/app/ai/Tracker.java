package app.ai;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.helper.BattleHelper;
import com.privodex.game.core.Mappers;

/**
 * Keeps the unit on a target: without one it takes the monster nearest to it. While the target is out of reach it
 * handles the frame (the unit only walks), so the attack waits.
 */
public class Tracker extends Behavior {

    @Override
    protected boolean act(Stage2 stage, float delta) {
        Entity target = combatant().owner;
        if (target == null || target.id == -1) {
            target = BattleHelper.findAt(Assets.monsters, Mappers.Positions.get(owner).x, Mappers.Positions.get(owner).y);
            combatant().owner = target;
        }
        return target != null && !inReach(target);
    }
}
