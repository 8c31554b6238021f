package app.core.task;

/**
 * Base of tasks that are told when they complete.
 */
public class Task {

	/**
	 * Called when the task completes; does nothing here.
	 */
	public void onComplete() {
	}
}
