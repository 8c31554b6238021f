/*
 * Supplies a new SlideFromBottomLeft when the pool has none to reuse.
 */
package app.ui.transition;

import com.badlogic.gdx.utils.Pool;

final class SlideFromBottomLeftPool extends Pool<SlideFromBottomLeft>
{
	@Override
	protected SlideFromBottomLeft newObject()
	{
		return new SlideFromBottomLeft();
	}
}
