package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.helper.BattleHelper;

/**
 * After delay seconds, plays the animation style and hits the targets in the width-wide box at (x, y) repeat times, speed times a second.
 */
public class CastAction extends PooledAction {
    public float x;
    public float delay;
    public float speed;
    public float y;
    public float width;
    public int repeat;
    public int stage;
    public String style;
    public EntityArray<Entity> targets;

    private int casts;

    @Override
    protected void begin(Stage2 world, Entity e) {
        casts = 0;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        if (casts == 0) {
            BattleHelper.startAnimation(e, style, false, true, 1f);
        }
        if (every((long) (1000 / speed), delta)) {
            hitIn(world, e, targets, x, y, width, width, attack(e));
            casts++;
        }
        return casts >= repeat;
    }
}
