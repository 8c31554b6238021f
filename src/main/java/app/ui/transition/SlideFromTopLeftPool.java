/*
 * Supplies a new SlideFromTopLeft when the pool has none to reuse.
 */
package app.ui.transition;

import com.badlogic.gdx.utils.Pool;

final class SlideFromTopLeftPool extends Pool<SlideFromTopLeft>
{
	@Override
	protected SlideFromTopLeft newObject()
	{
		return new SlideFromTopLeft();
	}
}
