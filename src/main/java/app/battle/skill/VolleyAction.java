package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Fires stage volleys, one every cooldown ms, each at the target nearest (x, y).
 */
public class VolleyAction extends TargetPointAction {
    public int stage;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        super.step(world, e, delta);
        return millis() >= cooldown * stage;
    }
}
