package app.battle.state;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * PlayerState2's clip names to sound file names, for playSfx. No clip name is known from the code, so the map starts
 * empty and an unknown name plays nothing.
 */
class SfxKeyMap extends ObjectMap<String, String> {

    final PlayerState2 owner;

    SfxKeyMap(PlayerState2 owner) {
        this.owner = owner;
    }
}
