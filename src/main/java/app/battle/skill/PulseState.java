package app.battle.skill;

import app.actions.IdGenerator;
import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.math.Interpolation;

/**
 * A hit unit's timed push: driven back distance along +x in moveTime seconds (eased by interpolation), then held
 * until duration seconds have passed. apply starts it over from where the unit stands.
 */
public class PulseState extends PooledAction {

    public static final int ID = IdGenerator.next();

    public int distance;
    public float moveTime;
    public float duration;
    public Interpolation interpolation;

    public PulseState() {
        id = ID;
    }

    /** Sets the fields PooledEffectFactory passes. */
    public PulseState init(int distance, float moveTime, float duration, Interpolation interpolation) {
        this.distance = distance;
        this.moveTime = moveTime;
        this.duration = duration;
        this.interpolation = interpolation;
        return this;
    }

    public void apply(Entity entity) {
        mark(entity);
        elapsed = 0f;
    }

    @Override
    protected void begin(Stage2 world, Entity e) {
        apply(e);
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        float t = Math.min(1f, elapsed / moveTime);
        pos(e).x = startX + distance * interpolation.apply(t);
        return elapsed >= duration;
    }
}
