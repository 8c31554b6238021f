/*
 * Supplies a new SlideFromTopRight when the pool has none to reuse.
 */
package app.ui.transition;

import com.badlogic.gdx.utils.Pool;

final class SlideFromTopRightPool extends Pool<SlideFromTopRight>
{
	@Override
	protected SlideFromTopRight newObject()
	{
		return new SlideFromTopRight();
	}
}
