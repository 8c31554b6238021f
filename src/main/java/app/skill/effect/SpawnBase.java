package app.skill.effect;

import app.actions.ActionBase;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * A buff effect with a visual: applying it (draw) spawns the visual through spawnEffect, offset by offsetX/Y where
 * the subclass uses them; ending it (act) removes the visual.
 */
public abstract class SpawnBase extends ActionBase {

    public float offsetX;
    public float offsetY;

    protected Entity effect;

    public abstract Entity spawnEffect(Stage2 stage, Entity owner);

    @Override
    public void draw(Stage2 stage, Entity owner, float delta) {
        if (effect != null) {
            effect.destroy();
        }
        effect = spawnEffect(stage, owner);
    }

    @Override
    public void act(Stage2 stage, Entity owner, float delta) {
        effect.destroy();
        effect = null;
    }
}
