/*
 * Pool for TimedTaskAction that stamps itself on each obtained action so the action can return
 * here, and on free also frees the action's Timeline.
 */
package app.scene.actions;

import com.badlogic.gdx.utils.Pool;

final class TimedTaskActionPool extends Pool<TimedTaskAction> {

    TimedTaskActionPool(int initialCapacity, int max) {
        super(initialCapacity, max);
	}

    @Override
    public void free(TimedTaskAction object) {
        super.free(object);
        object.getTween().free();
    }

    @Override
    protected TimedTaskAction newObject() {
        return new TimedTaskAction();
    }

    @Override
    public TimedTaskAction obtain() {
        TimedTaskAction act = super.obtain();
        act.setPool(this);
        return act;
    }
}
