/*
 * Builds a fresh FadeTransition whenever the shared pool has none free.
 */
package app.ui.transition;

import com.badlogic.gdx.utils.Pool;

final class FadeTransitionPool extends Pool<FadeTransition>
{
	@Override
	protected FadeTransition newObject()
	{
		return new FadeTransition();
	}
}
