/*
 * Scripted action that does nothing on start or update and never pops its target. It carries its
 * own NOOP_ID, and ScriptedAction.update still marks it started once a target is set.
 */
package app.actions;

import app.render.SpriteSystem;
import app.ecs.Entity;
import app.ecs.Stage2;

public class NoOpAction extends ScriptedAction {

    public static final int NOOP_ID = IdGenerator.next();

    public NoOpAction() {

        this.id = NOOP_ID;
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {

        // do nothing
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {

        // do nothing
    }
}
