package app.battle.event;

import app.ecs.Entity;
import com.badlogic.gdx.utils.Pools;
import engine.component.Component;

/**
 * A projectile reached its target (or its point): type 41 an arrow, 43 a fireball. value is the damage, range the
 * radius of an area hit (0 hits the target alone). Pooled, dispatched on the stage's app.render.EventBus.
 */
public class HomingHitEvent extends Component {

    public int type;
    public Entity source;
    public Entity target;
    public long value;
    public float range;

    public static HomingHitEvent create(int type) {
        HomingHitEvent event = Pools.obtain(HomingHitEvent.class);
        event.type = type;
        return event;
    }

    @Override
    protected void onFinish() {
        type = 0;
        source = null;
        target = null;
        value = 0;
        range = 0;
    }
}
