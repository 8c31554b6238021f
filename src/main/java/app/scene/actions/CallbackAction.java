/*
 * Wraps a Callback as a pooled scene2d action that runs it on its first act call.
 */
package app.scene.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pool;

public class CallbackAction extends Action {

	static final Pool<CallbackAction> pool = new CallbackActionPool(4, 100);
	
	private Callback callback;
	
	public static CallbackAction create(Callback callback) {
		CallbackAction action = pool.obtain();
		action.callback = callback;
		return action;
	}

	@Override
	public boolean act(float delta) {
		// Returning true ends the action after this single invocation.
		callback.invoke();
		return true;
	}
}
