package app.battle;

import app.ecs.Entity;
import app.render.LabelRenderSystem;

/**
 * Draws the floating texts; a text whose time is over is removed.
 */
public class LabelDrawSystem extends LabelRenderSystem {

    @Override
    public void onFinished(Entity entity) {
        entity.destroy();
    }
}
