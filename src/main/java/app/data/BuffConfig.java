package app.data;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The buff gauges keyed by the fighter kind they belong to; target is the line. Read from fighter_buff.json.
 */
public class BuffConfig {

    public static class Entry implements Json.Serializable {
        public int id;
        public int target;
        public int baseMax;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.id = value.getInt("id");
            this.target = value.getInt("target", 0);
            this.baseMax = value.getInt("base_max", 0);
        }
    }

    IntMap<Entry> entries = new IntMap<>();

    public static BuffConfig parse(String contents, Json json, JsonReader reader) {
        BuffConfig table = new BuffConfig();
        for (JsonValue row : reader.parse(contents)) {
            Entry entry = json.readValue(Entry.class, row);
            table.entries.put(entry.id, entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this id.
     */
    public Entry get(int id) {
        return this.entries.get(id);
    }
}
