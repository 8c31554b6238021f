package app.battle.skill;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Reloads: waits interval ms (shortened by speed), then resets the unit's attack timer.
 */
public class ReloadAction extends PooledAction {
    public long interval;
    public float speed;
    public int type;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (millis() * speed < interval) {
            return false;
        }
        Assets.combatants.get(e).timer = 0f;
        return true;
    }
}
