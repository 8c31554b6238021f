/*
 * Fixed positions for keys 1 to 6: keys 3 and 2 share y 334, keys 4 and 5 share y 108, and keys 1
 * and 6 both sit at y 228.
 */
package app.shop.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.IntMap;

class SlotPositionMap extends IntMap<Vector2> {

  SlotPositionMap(OrbPanel o) {
    owner = o;
    put(1, new Vector2(184, 228));
    put(3, new Vector2(399, 334));
    put(4, new Vector2(399, 108));
    put(2, new Vector2(714, 334));
    put(5, new Vector2(714, 108));
    put(6, new Vector2(934, 228));
  }

  final OrbPanel owner;
}
