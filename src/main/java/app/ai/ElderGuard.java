/*
 * Targets the monster BattleHelper.findAt returns at the hero's position, but only when it stands
 * under GUARD_RANGE away on x. It answers false even when it sets a target, so later behaviors in
 * the chain still run that frame.
 */
package app.ai;

import app.codes.Assets;
import app.codes.DebugFlags;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Position;
import app.helper.BattleHelper;
import com.privodex.game.core.Mappers;

/**
 * Guards the hero (the elder): a monster within GUARD_RANGE of the hero becomes the unit's target.
 */
public class ElderGuard extends Behavior {

    private static final float GUARD_RANGE = 300f;

    @Override
    protected boolean act(Stage2 stage, float delta) {
        Entity hero = DebugFlags.hero;
        if (hero == null || hero.id == -1) {
            return false;
        }
        Position at = Mappers.Positions.get(hero);
        Entity enemy = BattleHelper.findAt(Assets.monsters, at.x, at.y);
        // For a hero at x 160, a monster at x 450 qualifies but one at 460 does not.
        if (enemy != null && Math.abs(Mappers.Positions.get(enemy).x - at.x) < GUARD_RANGE) {
            combatant().owner = enemy;
        }
        return false;
    }
}
