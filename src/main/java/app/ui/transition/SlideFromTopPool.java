/*
 * Supplies a new SlideFromTop when the pool has none to reuse.
 */
package app.ui.transition;

import com.badlogic.gdx.utils.Pool;

final class SlideFromTopPool extends Pool<SlideFromTop>
{
	@Override
	protected SlideFromTop newObject()
	{
		return new SlideFromTop();
	}
}
