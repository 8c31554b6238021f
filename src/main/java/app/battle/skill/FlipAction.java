/*
 * Sets the sprite's flipX to flip on the first step and finishes at once; false unturns it.
 */
package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Turns the sprite (flipX) and ends.
 */
public class FlipAction extends PooledAction {
    public boolean flip;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        sprite(e).flipX = flip;
        return true;
    }
}
