package app.scene.actions;

import com.badlogic.gdx.utils.Pool;

/**
 * Each action it hands out records this pool so it can return here when finished.
 */
final class CallbackActionPool extends Pool<CallbackAction> {

    CallbackActionPool(int initialCapacity, int max) {
        super(initialCapacity, max);
	}

    @Override
    protected CallbackAction newObject() {
        return new CallbackAction();
    }

    @Override
    public CallbackAction obtain() {
        CallbackAction a = super.obtain();
        a.setPool(this);
        return a;
    }
}
