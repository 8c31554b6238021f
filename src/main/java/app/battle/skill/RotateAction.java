package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.SpriteStyle;

/**
 * Puts the entity at (x, y + height), scaled, and turns its sprite from angle at speed degrees a second for tier turns.
 */
public class RotateAction extends PooledAction {
    public float speed;
    public int tier;
    public float x;
    public float y;
    public float height;
    public float scale;
    public float angle;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        SpriteStyle style = sprite(e);
        style.rotation = angle + speed * elapsed;
        style.scaleX = style.scaleY = scale;
        pos(e).x = x;
        pos(e).y = y + height;
        return Math.abs(speed * elapsed) >= 360 * tier;
    }
}
