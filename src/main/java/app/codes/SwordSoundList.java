/*
 * Holds the two sword attack sound file names, added in a single call.
 */
package app.codes;

import com.badlogic.gdx.utils.Array;

final class SwordSoundList extends Array<String> {
    SwordSoundList() {
    	addAll("sfx_sword_attack1.mp3","sfx_sword_attack2.mp3");
    }
}
