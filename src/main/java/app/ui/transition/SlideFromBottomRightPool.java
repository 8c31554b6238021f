/*
 * Supplies a new SlideFromBottomRight when the pool has none to reuse.
 */
package app.ui.transition;

import com.badlogic.gdx.utils.Pool;

final class SlideFromBottomRightPool extends Pool<SlideFromBottomRight>
{
	@Override
	protected SlideFromBottomRight newObject()
	{
		return new SlideFromBottomRight();
	}
}
