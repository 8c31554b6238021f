/*
 * Scripted action that restarts its counter at zero on start, adds delta on each update, and calls
 * run once elapsed exceeds limit, which pops the target's state.
 */
package app.actions;

import app.render.SpriteSystem;
import app.ecs.Entity;
import app.ecs.Stage2;

public class TimerAction extends ScriptedAction {

    public static final int TIMER_ID = IdGenerator.next();

    public float elapsed;

    public float limit;

    public TimerAction() {

        this.id = TIMER_ID;
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {

        this.elapsed = 0f;
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {

        this.elapsed += delta;

        // The comparison is strict: with limit 1.0 and delta 0.5, the second update reaches
        // exactly 1.0 and does not fire; the third, at 1.5, does.
        if (this.elapsed > this.limit) {
            run(stage, renderer, entity, delta);
        }
    }
}
