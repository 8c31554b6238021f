/*
 * Adds eleven int pairs to an IntWeightedPool on construction: 7, 4, 6 and 8 paired with 100, 101
 * to 106 paired with 30 down to 20, and 201 paired with 5.
 */
package app.codes;

import app.util.IntWeightedPool;

final class DefaultWeightTable extends IntWeightedPool {
    {
        add(7, 100);
        add(4, 100);
        add(6, 100);
        add(8, 100);
        add(101, 30);
        add(102, 28);
        add(103, 26);
        add(104, 24);
        add(105, 22);
        add(106, 20);
        add(201, 5);
    }
}
