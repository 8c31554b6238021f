package app.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The hero's two-punch skills; values and levels hold one element per skill level. Read from two_punch_skill.json.
 */
public class RewardData {

    public static class RewardEntry implements Json.Serializable {
        public int id;
        public int[] levels;
        public int[] values;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.id = value.getInt("id");
            this.levels = json.readValue("levels", int[].class, value);
            this.values = json.readValue("values", int[].class, value);
        }
    }

    IntMap<RewardEntry> entries = new IntMap<>();
    Array<RewardEntry> list = new Array<>();

    public static RewardData parse(String contents, Json json, JsonReader reader) {
        RewardData table = new RewardData();
        for (JsonValue row : reader.parse(contents)) {
            RewardEntry entry = json.readValue(RewardEntry.class, row);
            table.entries.put(entry.id, entry);
            table.list.add(entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this id.
     */
    public RewardEntry getEntry(int id) {
        return this.entries.get(id);
    }

    /**
     * All entries in file order.
     */
    public Array<RewardEntry> all() {
        return this.list;
    }
}
