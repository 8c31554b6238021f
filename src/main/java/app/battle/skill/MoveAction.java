package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.math.Interpolation;

/**
 * A knockback: moves the unit distance along +x in duration seconds, eased by interpolation. Its id is
 * StateIds.MOVE.
 */
public class MoveAction extends PooledAction {

    public float distance;
    public float duration;
    public Interpolation interpolation;

    public MoveAction() {
        id = StateIds.MOVE;
    }

    /** Sets the fields PooledEffectFactory passes. */
    public MoveAction init(float distance, float duration, Interpolation interpolation) {
        this.distance = distance;
        this.duration = duration;
        this.interpolation = interpolation;
        return this;
    }

    @Override
    protected void begin(Stage2 world, Entity e) {
        mark(e);
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        float t = Math.min(1f, elapsed / duration);
        pos(e).x = startX + distance * interpolation.apply(t);
        return t >= 1f;
    }
}
