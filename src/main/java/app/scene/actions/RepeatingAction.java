/*
 * Pooled scene2d action that forwards act to a wrapped action once per interval, counting down
 * from repeatCount; a negative count never completes. setActor and setTarget pass the same actor
 * to the wrapped action.
 */
package app.scene.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

public class RepeatingAction extends Action {

	static final Pool<RepeatingAction> pool = new RepeatingActionPool(4, 100);
	
	private Action wrappedAction;
	
	private float interval;
	
	private int repeatCount;
	
	private int remaining;

	private float elapsed;
	
	public static RepeatingAction create(int repeatCount, float seconds, Action wrappedAction) {
		RepeatingAction action = pool.obtain();
		action.interval = seconds;
		action.wrappedAction = wrappedAction;
		action.repeatCount = repeatCount;
		action.remaining = repeatCount;
		return action;
	}
	
	@Override
	public boolean act(float delta) {
		boolean complete = false;
		elapsed += delta;

		// Strict comparison: with interval 0.5 and 0.25s frames, the tick fires when elapsed
		// reaches 0.75, not 0.5.
		if (elapsed > interval) {
			// With repeatCount 2 the wrapped action runs on two ticks and the third tick
			// completes.
			if (repeatCount >= 0 && remaining <= 0) 
				complete = true;
			else {
				if (remaining > 0) remaining--;
				wrappedAction.act(delta);
			}
			
			elapsed = 0f;
		}
		
		return complete;
	}

	@Override
	public void setActor (Actor actor) {
		wrappedAction.setActor(actor);
		super.setActor(actor);
	}

	@Override
	public void setTarget (Actor target) {
		wrappedAction.setTarget(target);
		super.setTarget(target);
	}

	public void reset () {
		super.reset();
		elapsed = 0;
	}
}
