package engine.component;

import com.badlogic.gdx.utils.Pool;

/**
 * Base of the events app.render.EventBus dispatches; an event goes back to its pool after
 * dispatch, and onFinish runs then.
 */
public abstract class Component implements Pool.Poolable {

    protected abstract void onFinish();

    @Override
    public void reset() {
        onFinish();
    }
}
