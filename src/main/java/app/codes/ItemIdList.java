/*
 * IntArray filled on construction with 27 ids: 30 to 35, 41 to 43, 45 to 47, then 56, 55 and 57,
 * then 135 to 146 in order.
 */
package app.codes;

import com.badlogic.gdx.utils.IntArray;

final class ItemIdList extends IntArray {
	{
		add(30);
		add(31);
		add(32);
		add(33);
		add(34);
		add(35);
		add(41);
		add(42);
		add(43);
		add(45);
		add(46);
		add(47);
		add(56);
		add(55);
		add(57);
		addAll(135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146);
	}
}
