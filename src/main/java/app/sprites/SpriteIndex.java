/*
 * Parses a JSON array of sprite frames into two lookup maps, one by numeric id and one by sprite
 * name, and keeps the frame named "protective" in its own field. parse fills both maps from each
 * element in array order. getById and getByName are plain map lookups that return null for unknown
 * keys.
 */
package app.sprites;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

public class SpriteIndex {

    private IntMap<SpriteFrame> byId;
    private ObjectMap<String, SpriteFrame> byName;

    /**
     * Stays null when no frame in the parsed array is named protective.
     */
    public SpriteFrame protectiveFrame;

    private SpriteIndex() {

        this.byId = new IntMap<>();
        this.byName = new ObjectMap<>();
    }

    public static class SpriteFrame implements Json.Serializable {
        public int id;
        public String spriteName;
        public int width;
        public int height;
        public float alpha;
        public float rotation;
        public boolean additive;
        public boolean shine;

        @Override
        public void write(Json json) {

        }

        @Override
        public void read(Json json, JsonValue jsonValue) {

            this.id = jsonValue.getInt("id");

            this.spriteName = jsonValue.getString("sprite_name");
            this.width = jsonValue.getInt("width");
            this.height = jsonValue.getInt("height");
            this.alpha = jsonValue.getFloat("alpha");
            // The rotation value comes from the JSON key rotate.
            this.rotation = jsonValue.getFloat("rotate");
            this.additive = jsonValue.getBoolean("additive");
            this.shine = jsonValue.getBoolean("shine");
        }
    }

    public static SpriteIndex parse(String contents, Json json, JsonReader reader) {

        SpriteIndex index = new SpriteIndex();

        JsonValue root = reader.parse(contents);
        JsonValue current = null;

        for (int i = 0; i < root.size; i++) {
            current = root.get(i);

            SpriteFrame frame = json.readValue(SpriteFrame.class, current);
            // A later frame with the same id or name replaces the earlier one only in that map, so
            // the two maps can differ: ids 1 and 2 both named "a" leave byId holding both frames
            // and byName holding only id 2.
            index.byId.put(frame.id, frame);
            index.byName.put(frame.spriteName, frame);

            // If several frames are named protective, the last one read is kept.
            if ("protective".equals(frame.spriteName)) {
                index.protectiveFrame = frame;
            }
        }

        return index;
    }

    public SpriteFrame getById(int spriteId) {
        return byId.get(spriteId);
    }

    public SpriteFrame getByName(String spriteName) {
        return byName.get(spriteName);
    }
}
