/*
 * Pool of ids 1 to 9, each added once, out of order, with the same value 2.
 */
package app.codes;

import app.util.IntWeightedPool;

final class TierWeightsC extends IntWeightedPool {
	{
		add(1, 2);
		add(3, 2);
		add(2, 2);
		add(6, 2);
		add(5, 2);
		add(7, 2);
		add(9, 2);
		add(8, 2);
		add(4, 2);
	}
}
