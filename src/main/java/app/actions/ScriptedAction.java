/*
 * Poolable base for actions driven against a StateStack target. update does nothing until a target
 * is set, then calls onStart exactly once before the first onUpdate. run calls the onRun hook and
 * pops the target's state. Subclasses set id in their constructors from IdGenerator. reset clears
 * started and target, so a pooled instance stays inert until setTarget is called again.
 */
package app.actions;

import app.entity.StateStack;
import app.render.SpriteSystem;
import app.ecs.Entity;
import app.ecs.Stage2;

import com.badlogic.gdx.utils.Pool;

public abstract class ScriptedAction implements Pool.Poolable {

    protected int id;
    protected boolean started;
    StateStack target;

    Pool pool;

    public ScriptedAction() {
        this(null);
    }

    public ScriptedAction(StateStack stack) {
        this.target = stack;
    }

    public void setPool(Pool pool) {

        this.pool = pool;
    }

    public void free() {

        // setPool must have been called first, or this dereferences a null pool.
        this.pool.free(this);
    }


    public void setTarget(StateStack stateStack) {
        this.target = stateStack;
    }

    public StateStack getTarget() {
        return this.target;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * The null-target check comes first, so an action with no target is never marked started and
     * runs onStart only once a target exists.
     */
    public void update(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        if (target != null) {
            if (started == false) {
                onStart(stage, renderer, entity, delta);
                started = true;
            }
            onUpdate(stage, renderer, entity, delta);
        }
    }

    protected abstract void onStart(Stage2 stage, SpriteSystem renderer, Entity entity, float delta);

    public abstract void onUpdate(Stage2 stage, SpriteSystem renderer, Entity entity, float delta);

    public void onRun(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
    }

    public void run(Stage2 stage, SpriteSystem renderer, Entity entity, float delta)
    {
        onRun(stage, renderer, entity, delta);
        // run needs a target: calling it after reset, with target null, throws
        // NullPointerException.
        target.popState();
    }

    public void chain(ScriptedAction value) {

    }

    @Override
    public void reset() {
        this.started = false;
        this.target = null;
    }
}
