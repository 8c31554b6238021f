/*
 * Turns the gem table's JSON array into BadgeDef rows held in an IntMap by id, so find answers an
 * id lookup without scanning; parse must run before find, which only reads the map.
 */
package app.data;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The gems keyed by id. Read from gem_name.json.
 */
public class GemNameConfig {

    public static class BadgeDef implements Json.Serializable {
        public int id;
        public String iconName;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            // The id has no default, so a row without one stops the whole parse with an exception.
            this.id = value.getInt("id");
            this.iconName = value.getString("icon_name", null);
        }
    }

    IntMap<BadgeDef> entries = new IntMap<>();

    public static GemNameConfig parse(String contents, Json json, JsonReader reader) {
        GemNameConfig table = new GemNameConfig();
        for (JsonValue row : reader.parse(contents)) {
            BadgeDef entry = json.readValue(BadgeDef.class, row);
            // A repeated id replaces the earlier row, so the last one in the file wins.
            table.entries.put(entry.id, entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this id.
     */
    public BadgeDef find(int id) {
        return this.entries.get(id);
    }
}
