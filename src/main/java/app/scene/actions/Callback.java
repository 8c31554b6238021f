/*
 * Single-method hook that pooled actions run when they fire.
 */
package app.scene.actions;

public interface Callback {
	void invoke();
}
