package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Sets the entity's horizontal speed and ends.
 */
public class SpeedAction extends PooledAction {
    public float speed;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        velocity(e).vx = speed;
        return true;
    }
}
