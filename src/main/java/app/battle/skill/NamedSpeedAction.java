package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.helper.BattleHelper;

/**
 * After delay seconds, plays the animation name at speed and ends.
 */
public class NamedSpeedAction extends PooledAction {
    public float speed;
    public float delay;
    public String name;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        BattleHelper.playAnimation(e, name, 0, true, speed);
        return true;
    }
}
