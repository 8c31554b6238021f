/*
 * Parses items.json into DropEntry rows keyed by code in an IntMap. get(code) then yields the
 * entry's kind and amount, or null.
 */
package app.data;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The drops (coins, gems, energy, packages) keyed by code. Read from items.json.
 */
public class Drop {

    public static class DropEntry implements Json.Serializable {
        public int code;
        public int kind;
        /**
         * amount is a long read with getLong, so values beyond int range fit. It defaults to 0
         * when absent.
         */
        public long amount;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.code = value.getInt("code");
            this.kind = value.getInt("kind", 0);
            this.amount = value.getLong("amount", 0L);
        }
    }

    IntMap<DropEntry> entries = new IntMap<>();

    public static Drop parse(String contents, Json json, JsonReader reader) {
        Drop table = new Drop();
        for (JsonValue row : reader.parse(contents)) {
            DropEntry entry = json.readValue(DropEntry.class, row);
            // A later row with the same code replaces the earlier one.
            table.entries.put(entry.code, entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this code.
     */
    public DropEntry get(int code) {
        return this.entries.get(code);
    }
}
