package app.battle.state;

import com.badlogic.gdx.utils.IntArray;

/**
 * What the player holds for a chapter: the stars of its stages and a list of values (forge items, counters).
 */
public class ChapterSlot {

    public int chapterId;
    public IntArray stars = new IntArray();
    public IntArray values = new IntArray();

    /** The stars won in this chapter. */
    public int getProgress() {
        int sum = 0;
        for (int i = 0; i < stars.size; i++) {
            sum += stars.get(i);
        }
        return sum;
    }
}
