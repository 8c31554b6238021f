package app.event;

import com.badlogic.gdx.utils.Pools;
import engine.component.Component;

/**
 * A pooled game event for the stage's app.render.EventBus: type 2 launches the orb skill of type value.
 */
public class GameEvent extends Component {

    public int type;
    public int value;

    public static GameEvent create(int type) {
        GameEvent event = Pools.obtain(GameEvent.class);
        event.type = type;
        return event;
    }

    @Override
    protected void onFinish() {
        type = 0;
        value = 0;
    }
}
