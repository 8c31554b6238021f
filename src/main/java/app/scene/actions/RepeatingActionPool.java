package app.scene.actions;

import com.badlogic.gdx.utils.Pool;

/**
 * Each action it hands out records this pool so it can return here when finished.
 */
final class RepeatingActionPool extends Pool<RepeatingAction> {

    RepeatingActionPool(int initialCapacity, int max) {
        super(initialCapacity, max);
	}

    @Override
    protected RepeatingAction newObject() {
        return new RepeatingAction();
    }

    @Override
    public RepeatingAction obtain() {
        RepeatingAction a = super.obtain();
        a.setPool(this);
        return a;
    }
}
