package app.scene.actions;

import com.badlogic.gdx.utils.Pool;

/**
 * Each new action records this pool so it can return here when finished.
 */
final class CallbackActionPool extends Pool<CallbackAction> {

    CallbackActionPool(int initialCapacity, int max) {
        super(initialCapacity, max);
	}

    @Override
    protected CallbackAction newObject() {
        CallbackAction a = new CallbackAction();
        a.setPool(this);
        return a;
    }
}
