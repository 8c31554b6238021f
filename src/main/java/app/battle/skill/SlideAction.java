package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * After delay seconds, slides the entity to height y at speed, for at most duration seconds.
 */
public class SlideAction extends PooledAction {
    public long period;
    public float delay;
    public float speed;
    public float y;
    public float duration;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        return approach(pos(e), pos(e).x, y, speed * delta) || elapsed >= delay + duration;
    }
}
