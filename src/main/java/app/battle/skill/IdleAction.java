package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.helper.BattleHelper;

/**
 * Plays the idle animation and waits duration seconds.
 */
public class IdleAction extends WaitAction {

    @Override
    protected void begin(Stage2 world, Entity e) {
        BattleHelper.playAnimation(e, "idle", 0, true);
    }
}
