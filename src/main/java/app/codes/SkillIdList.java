/*
 * IntArray filled on construction with 19, 20 and 21; it holds the same values as OrbIdList but is
 * a separate class.
 */
package app.codes;

import com.badlogic.gdx.utils.IntArray;

final class SkillIdList extends IntArray {
    {
        addAll(new int[]{19, 20, 21});
    }
}
