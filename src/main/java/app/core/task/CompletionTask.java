package app.core.task;

/**
 * Runs the completion action once, after onComplete() of the base task.
 */

public class CompletionTask extends Task {
	
	public Runnable completion;

	@Override
	public void onComplete() {
		super.onComplete();
		if (completion != null) {
			completion.run();
			// Cleared after it runs, so each assigned action fires at most once.
			completion = null;
		}
	}
}
