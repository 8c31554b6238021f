/*
 * Scripted action that waits duration, in the units of delta, then runs its callback and destroys
 * the entity. reset also fires a callback that is still pending, so each assigned callback runs
 * once, either when the timer expires or when the action is reset for pooling.
 */
package app.actions;

import app.render.SpriteSystem;
import app.ecs.Entity;
import app.ecs.Stage2;

public class CallbackAction extends ScriptedAction {

    public static final int DURATION_ID = IdGenerator.next();

    public Runnable callback;
    public float duration;
    public float elapsed;

    public CallbackAction() {

        this.id = DURATION_ID;
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {

        this.elapsed = 0f;
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {

        this.elapsed += delta;

        // Example: with duration 1.0 and 0.4 per update, elapsed reaches 1.2 on the third update
        // and the callback fires then.
        if (this.elapsed >= this.duration) {

            if (this.callback != null) {
                this.callback.run();
                this.callback = null;
            }

            entity.destroy();
        }
    }

    @Override
    public void reset() {
        super.reset();

        this.elapsed = 0f;
        if (this.callback != null) {
            this.callback.run();
            this.callback = null;
        }
    }
}
