package app.scene.actions;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pool;

/**
 * 타임드태스크를 액션으로 사용할 수 있도록 액션으로 감싸놓는 클래스
 */
public class TimedTaskAction extends Action {
    /**
     * Keeps up to 100 free actions; 10 are allocated up front.
     */
    private static final Pool<TimedTaskAction> pool = new TimedTaskActionPool(10, 100);

    private Timeline target;
    protected boolean done;

    public static TimedTaskAction create (Timeline target) {
        TimedTaskAction timedTaskAction = pool.obtain();
        timedTaskAction.setTarget(target);
        return timedTaskAction;
    }

    private void setTarget(Timeline target) {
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

    public Timeline getTween() {
        return target;
    }
}
