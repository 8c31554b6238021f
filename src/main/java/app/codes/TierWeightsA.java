/*
 * Pool holding 1, 2 and 3, paired with 25, 50 and 25, which total 100.
 */
package app.codes;

import app.util.IntWeightedPool;

final class TierWeightsA extends IntWeightedPool {
	{
		add(1, 25);
		add(2, 50);
		add(3, 25);
	}
}
