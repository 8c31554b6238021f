package app.scene.actions;

import com.badlogic.gdx.utils.Pool;

final class TimedJobActionPool extends Pool<TimedJobAction> {

    TimedJobActionPool(int initialCapacity, int max) {
        super(initialCapacity, max);
	}

    /**
     * Every freed action also calls free() on its tween, after the pool has taken the action back.
     */
    @Override
    public void free(TimedJobAction object) {
        super.free(object);
        object.getTween().free();
    }

    @Override
    public TimedJobAction obtain() {
        TimedJobAction act = super.obtain();
        act.setPool(this);
        return act;
    }

    @Override
    protected TimedJobAction newObject() {
        return new TimedJobAction();
    }
}
