/*
 * Pool of ids 1 to 12, each paired with 2: the same nine first entries as TierWeightsC, plus 10,
 * 11 and 12.
 */
package app.codes;

import app.util.IntWeightedPool;

final class TierWeightsD extends IntWeightedPool {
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
        add(10, 2);
        add(11, 2);
        add(12, 2);
    }
}
