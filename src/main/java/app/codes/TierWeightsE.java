/*
 * Pool of twelve ids, 401 to 410 plus 415 and 416, added out of order and each paired with the
 * same value 2.
 */
package app.codes;

import app.util.IntWeightedPool;

final class TierWeightsE extends IntWeightedPool {
    {
        add(403, 2);
        add(404, 2);
        add(405, 2);
        add(401, 2);
        add(406, 2);
        add(402, 2);
        add(407, 2);
        add(410, 2);
        add(408, 2);
        add(409, 2);
        add(415, 2);
        add(416, 2);
    }
}
