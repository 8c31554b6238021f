/*
 * Supplies a new SlideFromRight when the pool has none to reuse.
 */
package app.ui.transition;

import com.badlogic.gdx.utils.Pool;

final class SlideFromRightPool extends Pool<SlideFromRight>
{
	@Override
	protected SlideFromRight newObject()
	{
		return new SlideFromRight();
	}
}
