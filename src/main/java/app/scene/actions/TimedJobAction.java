package app.scene.actions;

import a.a.i;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pool;

public class TimedJobAction extends Action {
    private static final Pool<TimedJobAction> pool = new TimedJobActionPool(10, 100);

    private i target;
    protected boolean done;

    public static TimedJobAction create (i target) {
        TimedJobAction timedJobAction = pool.obtain();
        timedJobAction.setTarget(target);
        return timedJobAction;
    }

    private void setTarget(i target) {
        this.target = target;
    }

    @Override
    public boolean act(float delta) {
        // Completion is checked before advancing, so the action ends on the frame after o() first
        // returns true.
        boolean isDone = target.o();
		if (!isDone) {
            // the target advances in whole milliseconds
            target.c((int) (delta * 1000));
        }
        return isDone;
    }

    public i getTarget() {
        return target;
    }

	public void setDone(boolean done) {
		this.done = done;
	}
}
