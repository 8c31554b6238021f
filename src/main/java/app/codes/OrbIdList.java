/*
 * IntArray filled on construction with 19, 20 and 21, in that order.
 */
package app.codes;

import com.badlogic.gdx.utils.IntArray;

final class OrbIdList extends IntArray {
	{
		addAll(new int[]{19, 20, 21});
	}
}
