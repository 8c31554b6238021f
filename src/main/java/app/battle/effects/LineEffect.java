package app.battle.effects;

import app.battle.skill.PooledAction;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.SpriteStyle;

/**
 * Shows the entity as a width x height line at (x, y), turned to angle and scaled, for timestamp ms, then removes it.
 */
public class LineEffect extends PooledAction {
    public float x;
    public float y;
    public float width;
    public float height;
    public float scale;
    public float angle;
    public long timestamp;

    @Override
    protected void begin(Stage2 world, Entity e) {
        pos(e).x = x;
        pos(e).y = y;
        SpriteStyle style = sprite(e);
        style.frameCounter = (int) width;
        style.frameLimit = (int) height;
        style.rotation = angle;
        style.scaleX = style.scaleY = scale;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (millis() < timestamp) {
            return false;
        }
        e.destroy();
        return true;
    }
}
