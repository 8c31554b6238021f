package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Shows or hides the entity's sprite and ends.
 */
public class VisibilityAction extends PooledAction {
    public int type;
    public float width;
    public int amount;
    public boolean visible;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        sprite(e).alpha = visible ? 1f : 0f;
        return true;
    }
}
