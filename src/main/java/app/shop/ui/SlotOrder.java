/*
 * An int list preset to 1, 3, 4, 2, 5, 6, the keys SlotPositionMap places.
 */
package app.shop.ui;

import com.badlogic.gdx.utils.IntArray;

class SlotOrder extends IntArray {

  SlotOrder(OrbPanel o) {
    owner = o;
    addAll(1, 3, 4, 2, 5, 6);
  }

  final OrbPanel owner;
}
