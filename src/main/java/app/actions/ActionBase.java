/*
 * Poolable base for per-entity actions: subclasses supply actWith, act, draw and canRun, while
 * update consults canRun only when the action is active and render forwards to the overridable
 * onRender hook. An instance goes back to the pool handed to setPool when free is called. reset
 * clears done and active, so a reused action starts inactive.
 */
package app.actions;

import app.ecs.Entity;
import app.ecs.Stage2;

import com.badlogic.gdx.utils.Pool;

public abstract class ActionBase implements Pool.Poolable {

    public float duration;
    protected float elapsed;
    protected boolean active;
    private Pool pool;

    protected int kind;

    public boolean done = false;

    public abstract void actWith(Stage2 stage, Entity sprite, ActionBase nextAction);

    public abstract void act(Stage2 stage, Entity sprite, float delta);

    public abstract void draw(Stage2 stage, Entity sprite, float delta);

    public abstract boolean canRun(Stage2 stage, Entity sprite, float delta);

    public void setActive(boolean active) {
        this.active = active;
    }
    public int getKind() {
        return this.kind;
    }

    /**
     * While the action is inactive this returns true without calling canRun, so only an active
     * action can report false.
     */
    public final boolean update(Stage2 stage, Entity entity, float delta) {

        boolean shouldRun = true;

        if (!active) {
            return shouldRun;
        }

        shouldRun = this.canRun(stage, entity, delta);

        return shouldRun;
    }

    public final void render(Stage2 stage, Entity entity, float delta) {
        onRender(stage, entity, delta);
    }

    protected void onRender(Stage2 stage, Entity entity, float delta) {

    }

    @Override
    public void reset() {
        this.done = false;
        this.active = false;

        return;
    }

    public void setPool(Pool pool) {
        this.pool = pool;
    }

    /**
     * setPool must be called first: with no pool set, pool is null and this call throws
     * NullPointerException.
     */
    public void free() {
        this.pool.free(this);
    }
}
