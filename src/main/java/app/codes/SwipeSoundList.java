/*
 * Holds the four boss swipe sound file names, added in order when the list is constructed.
 */
package app.codes;

import com.badlogic.gdx.utils.Array;

final class SwipeSoundList extends Array<String> {
    SwipeSoundList() {
		add("swipe_boss1.mp3");
		add("swipe_boss2.mp3");
		add("swipe_boss3.mp3");
		add("swipe_boss4.mp3");
    }
}
