package app.battle.effects;

import app.battle.skill.PooledAction;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.SpriteStyle;

/**
 * Shows the entity as a width x height box at height y, scaled, until endTime ms, then removes it.
 */
public class BoxEffect extends PooledAction {
    public float y;
    public float width;
    public float height;
    public float scale;
    public long endTime;
    public int mode;

    @Override
    protected void begin(Stage2 world, Entity e) {
        pos(e).y = y;
        SpriteStyle style = sprite(e);
        style.frameCounter = (int) width;
        style.frameLimit = (int) height;
        style.scaleX = style.scaleY = scale;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (millis() < endTime) {
            return false;
        }
        e.destroy();
        return true;
    }
}
