/*
 * Parses the asset table's JSON array into AssetDef rows keyed by id; getAsset returns null for an
 * unknown id, so callers must check before using a row.
 */
package app.data;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The display assets (icons, sprites, skeletons) keyed by id. Read from res.json.
 */
public class ResConfig {

    public static class AssetDef implements Json.Serializable {
        public int id;
        public String iconName;
        public String spriteName;
        public String skeletonKey;
        public int spineResId;
        public int width;
        public int height;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            // Only id is required; missing names stay null and a missing spine id, width or height
            // reads as 0, so a row carrying just an id and an icon name still parses.
            this.id = value.getInt("id");
            this.iconName = value.getString("icon_name", null);
            this.spriteName = value.getString("sprite_name", null);
            this.skeletonKey = value.getString("skeleton_key", null);
            this.spineResId = value.getInt("spine_res_id", 0);
            this.width = value.getInt("width", 0);
            this.height = value.getInt("height", 0);
        }
    }

    IntMap<AssetDef> entries = new IntMap<>();

    public static ResConfig parse(String contents, Json json, JsonReader reader) {
        ResConfig table = new ResConfig();
        for (JsonValue row : reader.parse(contents)) {
            AssetDef entry = json.readValue(AssetDef.class, row);
            // A duplicate id overwrites the earlier row, so the last one in the file wins.
            table.entries.put(entry.id, entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this id.
     */
    public AssetDef getAsset(int id) {
        return this.entries.get(id);
    }
}
