/*
 * Pool holding 4, 2, 3 and 1, paired with 100, 50, 30 and 5.
 */
package app.codes;

import app.util.IntWeightedPool;

final class TierWeightsB extends IntWeightedPool {
	{
		add(4, 100);
		add(2, 50);
		add(3, 30);
		add(1, 5);
	}
}
