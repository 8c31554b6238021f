package app.scene.actions;

import a.a.f;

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

    private f target;
    protected boolean done;

    public static TimedTaskAction create (f target) {
        TimedTaskAction timedTaskAction = pool.obtain();
        timedTaskAction.setTarget(target);
        return timedTaskAction;
    }

    private void setTarget(f target) {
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

    public f getTarget() {
        return target;
    }
}
