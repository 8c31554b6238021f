package app.battle.skill;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Sets the unit's attack bonus to level and ends.
 */
public class LevelAction extends PooledAction {
    public int level;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        Assets.combatants.get(e).statBonus = level;
        return true;
    }
}
