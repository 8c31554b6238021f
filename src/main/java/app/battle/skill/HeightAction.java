package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Lifts the sprite height above the entity's position and ends.
 */
public class HeightAction extends PooledAction {
    public float height;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        sprite(e).offsetY = height;
        return true;
    }
}
