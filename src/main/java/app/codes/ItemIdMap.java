/*
 * IntIntMap holding nine pairs, where keys 1, 7, 8 and 10 map to 0, so a lookup with a default of
 * 0 cannot tell them from an absent key such as 9.
 */
package app.codes;

import com.badlogic.gdx.utils.IntIntMap;

final class ItemIdMap extends IntIntMap {
    {
        put(1, 0);
        put(2, 3);
        put(3, 4);
        put(4, 5);
        put(5, 8);
        put(6, 15);
        put(7, 0);
        put(8, 0);
        put(10, 0);
    }
}
