package app.scene.actions;

import com.badlogic.gdx.utils.Pool;

/**
 * Each action it hands out records this pool so it can return here when finished.
 */
final class RepeatingCallbackPool extends Pool<RepeatingCallbackAction> {

    RepeatingCallbackPool(int initialCapacity, int max) {
        super(initialCapacity, max);
	}

    @Override
    protected RepeatingCallbackAction newObject() {
        return new RepeatingCallbackAction();
    }

    @Override
    public RepeatingCallbackAction obtain() {
        RepeatingCallbackAction a = super.obtain();
        a.setPool(this);
        return a;
    }
}
