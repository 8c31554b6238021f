/*
 * Parses a JSON array of animation descriptions into AnimationEntry objects keyed by sprite name.
 * parse walks the root array by index and has Json call each entry's read. It stores each result
 * in an ObjectMap, and get looks entries up by the same sprite name. Entries only load from JSON,
 * since write is empty.
 */
package app.sprites;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

public class AnimationIndex {

    public final static class AnimationEntry implements Json.Serializable {

        public String spriteName;
        public String animationName;
        public String resource;
        public float frameDuration;

        public Animation.PlayMode playMode;
        public int type;
        public int rows;
        public int cols;

        public AnimationEntry() {
            // do nothing
        }

        @Override
        public void write(Json json) {
            // do nothing
        }

        @Override
        public void read(Json json, JsonValue value) {

            this.spriteName = value.getString("sprite_name");
            this.animationName = value.getString("animation_name");

            // A stored animation name of "0" becomes null, so callers see no name instead of the
            // literal string.
            if ("0".equals(this.animationName)) {
                this.animationName = null;
            }

            // Unlike play_mode, a missing key among these fields makes the JsonValue getter throw,
            // which aborts the whole parse.
            this.resource = value.getString("resource");
            this.frameDuration = value.getFloat("frame_duration");
            this.cols = value.getInt("cols");
            this.rows = value.getInt("rows");
            this.type = value.getInt("type");

            // use a try catch so no errors if playMode not there
            try {
                // valueOf matches constant names exactly, so a present but unrecognised value such
                // as "loop" throws too and also ends up as NORMAL.
                this.playMode = Animation.PlayMode.valueOf(value.getString("play_mode"));
            } catch (Exception err) {
                // fall back to normal
                this.playMode = Animation.PlayMode.NORMAL;
            }
        }
    }

    ObjectMap<String, AnimationEntry> entries;

    private AnimationIndex() {
        this.entries = new ObjectMap<String, AnimationEntry>();
    }

    public static AnimationIndex parse(String contents, Json json, JsonReader reader) {
        AnimationIndex index = new AnimationIndex();

        JsonValue root = reader.parse(contents);
        JsonValue current = null;

        int size = root.size;

        for (int i = 0; i < size; i++) {
            current = root.get(i);

            AnimationEntry entry = json.readValue(AnimationEntry.class, current);

            // Entries that share a sprite name overwrite each other, so the last one in the array
            // wins.
            index.entries.put(entry.spriteName, entry);
        }

        return index;
    }

    public AnimationEntry get(String identifier) {
        return this.entries.get(identifier);
    }
}
