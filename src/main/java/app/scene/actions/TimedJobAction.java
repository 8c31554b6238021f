package app.scene.actions;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pool;

public class TimedJobAction extends Action {
    private static final Pool<TimedJobAction> pool = new TimedJobActionPool(10, 100);

    private Tween target;
    protected boolean done;

    public static TimedJobAction create (Tween target) {
        TimedJobAction timedJobAction = pool.obtain();
        timedJobAction.setTarget(target);
        return timedJobAction;
    }

    private void setTarget(Tween target) {
        this.target = target;
    }

    @Override
    public boolean act(float delta) {
        // Completion is checked before advancing, so the action ends on the frame after isFinished() first
        // returns true.
        boolean isDone = target.isFinished();
		if (!isDone) {
            // the target advances in whole milliseconds
            target.update((int) (delta * 1000));
        }
        return isDone;
    }

    public Tween getTween() {
        return target;
    }

	public void setDone(boolean done) {
		this.done = done;
	}
}
