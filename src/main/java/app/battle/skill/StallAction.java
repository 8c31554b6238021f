package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Stops the entity's motion and waits duration seconds.
 */
public class StallAction extends WaitAction {

    @Override
    protected void begin(Stage2 world, Entity e) {
        halt(e);
    }
}
