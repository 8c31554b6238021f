package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.helper.BattleHelper;

/**
 * After delay seconds, plays the animation name at speed and runs callback.
 */
public class NamedCallbackAction extends PooledAction {
    public String name;
    public float delay;
    public Runnable callback;
    public float speed;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        BattleHelper.playAnimation(e, name, 0, false, speed);
        callback.run();
        return true;
    }
}
