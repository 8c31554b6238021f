/*
 * Parses chapter.json into ChapterConfig rows keyed by id. Each row's read turns the background
 * colour string into a Color and the other keys into plain fields. get looks a chapter up by id,
 * and resetsOnPrestige classifies it by its type.
 */
package app.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The chapters. Read from chapter.json or chapter_tv.json.
 */
public class ChapterTable {

    public static class ChapterConfig implements Json.Serializable {
        public int id;
        public int type;
        public int[] starPrestige;
        public int fullClearPrestige;
        public String musicPath;
        public String atlasPath;
        public String tileRegion;
        public Color backgroundColor;
        public String decoratorKey;
        public int wrapWidth;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.id = value.getInt("id");
            this.type = value.getInt("type", 0);
            // starPrestige comes from a nested JSON array through Json.readValue. Unlike the
            // scalar fields, it has no explicit default here.
            this.starPrestige = json.readValue("star_prestige", int[].class, value);
            this.fullClearPrestige = value.getInt("full_clear_prestige", 0);
            this.musicPath = value.getString("music_path", null);
            this.atlasPath = value.getString("atlas_path", null);
            this.tileRegion = value.getString("tile_region", null);
            // background_color has no default, so getString throws when the key is missing.
            // Color.valueOf then parses the hex string into a new Color for each chapter.
            this.backgroundColor = Color.valueOf(value.getString("background_color"));
            this.decoratorKey = value.getString("decorator_key", null);
            this.wrapWidth = value.getInt("wrap_width", 0);
        }

        /**
         * Chapters of type 101, 102 and 103 are dropped on prestige.
         */
        public boolean resetsOnPrestige() {
            // Any other type returns false, including the default 0 of a row without a type key.
            return this.type == 101 || this.type == 102 || this.type == 103;
        }
    }

    IntMap<ChapterConfig> entries = new IntMap<>();

    public static ChapterTable parse(String contents, Json json, JsonReader reader) {
        ChapterTable table = new ChapterTable();
        for (JsonValue row : reader.parse(contents)) {
            // A later row with the same id replaces the earlier one in the map.
            ChapterConfig entry = json.readValue(ChapterConfig.class, row);
            table.entries.put(entry.id, entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this id.
     */
    public ChapterConfig get(int id) {
        return this.entries.get(id);
    }
}
