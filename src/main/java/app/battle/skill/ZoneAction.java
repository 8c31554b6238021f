package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import com.badlogic.gdx.math.Rectangle;

/**
 * From startTime ms on, hits the targets inside bounds (moved by x, y) speed times a second while the entity lasts.
 */
public class ZoneAction extends PooledAction {
    public long startTime;
    public float speed;
    public float x;
    public EntityArray<Entity> targets;
    public float y;
    public final Rectangle bounds = new Rectangle();

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (millis() >= startTime && every((long) (1000 / speed), delta)) {
            hitIn(world, e, targets, x + bounds.x + bounds.width / 2, y + bounds.y + bounds.height / 2, bounds.width, bounds.height, attack(e));
        }
        return false;
    }
}
