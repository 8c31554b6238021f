/*
 * Pops states from the StateStack that getTarget returns until peekState yields null.
 */
package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.StateStack;

/**
 * Empties the entity's StateStack, itself included.
 */
public class ClearAction extends PooledAction {
    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        StateStack stack = getTarget();
        while (stack.peekState() != null) {
            stack.popState();
        }
        // It returns false.
        return false;
    }
}
