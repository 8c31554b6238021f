package app.core.task;

import b.g.a.d.c_2;

/**
 * Runs the completion action once, after a() of the base task.
 */

public class CompletionTask extends c_2 {
	
	public Runnable completion;

	@Override
	public void a() {
		super.a();
		if (completion != null) {
			completion.run();
			// Cleared after it runs, so each assigned action fires at most once.
			completion = null;
		}
	}
}
