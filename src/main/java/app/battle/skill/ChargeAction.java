package app.battle.skill;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Charges for endTime ms, growing the sprite to scale, then hits the monsters within radius for power times its attack.
 */
public class ChargeAction extends PooledAction {
    public float power;
    public float y;
    public float width;
    public float height;
    public float scale;
    public long endTime;
    public int mode;
    public float radius;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        float t = Math.min(1f, millis() / (float) Math.max(1, endTime));
        sprite(e).scaleX = sprite(e).scaleY = 1f + (scale - 1f) * t;
        if (t < 1f) {
            return false;
        }
        hitIn(world, e, Assets.monsters, pos(e).x, pos(e).y, 2 * radius, 2 * radius, (long) (power * attack(e)));
        return true;
    }
}
