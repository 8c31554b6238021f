/*
 * Creates SlideFromLeft instances for an empty pool and forwards the initial capacity to Pool.
 */
package app.ui.transition;

import com.badlogic.gdx.utils.Pool;

final class SlideFromLeftPool extends Pool<SlideFromLeft>
{
	SlideFromLeftPool(int POOL_SIZE)
	{
		super(POOL_SIZE);
	}

	@Override
	protected SlideFromLeft newObject()
	{
		return new SlideFromLeft();
	}
}
