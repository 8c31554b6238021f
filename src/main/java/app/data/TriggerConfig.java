package app.data;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The magic cards a battle draws; kind 4 may be drawn again. Read from trigger.json.
 */
public class TriggerConfig {

    public static class Entry implements Json.Serializable {
        public int id;
        public int kind;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.id = value.getInt("id");
            this.kind = value.getInt("kind", 0);
        }
    }

    IntMap<Entry> entries = new IntMap<>();

    public static TriggerConfig parse(String contents, Json json, JsonReader reader) {
        TriggerConfig table = new TriggerConfig();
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
