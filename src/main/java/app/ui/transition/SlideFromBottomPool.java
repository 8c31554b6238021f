/*
 * Supplies a new SlideFromBottom when the pool has none to reuse.
 */
package app.ui.transition;

import com.badlogic.gdx.utils.Pool;

final class SlideFromBottomPool extends Pool<SlideFromBottom>
{
	@Override
	protected SlideFromBottom newObject()
	{
		return new SlideFromBottom();
	}
}
