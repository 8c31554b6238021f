/*
 * Pooled scene2d action that invokes a Callback each time more than the interval has elapsed,
 * until repeatCount invocations have run; a negative repeatCount never completes.
 */
package app.scene.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pool;

public class RepeatingCallbackAction extends Action {

	static final Pool<RepeatingCallbackAction> pool = new RepeatingCallbackPool(4, 100);
	
	private Callback callback;
	
	private float interval;
	
	private int repeatCount;
	
	private int remaining;

	private float elapsed;
	
	public static RepeatingCallbackAction create(int repeatCount, float seconds, Callback callback) {
		RepeatingCallbackAction action = pool.obtain();
		action.interval = seconds;
		action.callback = callback;
		action.repeatCount = repeatCount;
		action.remaining = repeatCount;
		return action;
	}
	
	@Override
	public boolean act(float delta) {
		boolean complete = false;
		elapsed += delta;
		if (elapsed > interval) {
			// repeatCount 0 completes on the first tick without invoking.
			if (repeatCount >= 0 && remaining <= 0) 
				complete = true;
			else {
				if (remaining > 0) remaining--;
				callback.invoke();
			}
			
			// Overshoot past the interval is dropped, not carried over.
			elapsed = 0f;
		}
		
		return complete;
	}

	public void reset () {
		super.reset();
		elapsed = 0;
	}
}
