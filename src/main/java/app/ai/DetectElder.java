package app.ai;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;
import com.privodex.game.core.Mappers;

/**
 * Seeks out the elder among the monsters (the one with the most health) and makes it the unit's target.
 */
public class DetectElder extends Behavior {

    @Override
    protected boolean act(Stage2 stage, float delta) {
        Entity elder = null;
        for (int i = 0; i < Assets.monsters.size(); i++) {
            Entity monster = Assets.monsters.get(i);
            if (elder == null || Mappers.Healths.get(monster).max > Mappers.Healths.get(elder).max) {
                elder = monster;
            }
        }
        if (elder != null) {
            combatant().owner = elder;
        }
        return false;
    }
}
