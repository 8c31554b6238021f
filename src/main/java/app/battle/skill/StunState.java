package app.battle.skill;

import app.actions.IdGenerator;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * A unit's stun state on its StateStack: while active it keeps the unit from moving. It stays until its stack is
 * cleared.
 */
public class StunState extends PooledAction {

    public static final int typeId = IdGenerator.next();

    private boolean active;

    public StunState() {
        id = typeId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (active) {
            halt(e);
        }
        return false;
    }

    @Override
    public void reset() {
        super.reset();
        active = false;
    }
}
