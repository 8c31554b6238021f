/*
 * Parses the hero table's JSON array once into Entry objects and files each one twice: in an
 * IntMap for get by id and in an Array for getList in file order. Both collections share the same
 * Entry instances, so a change made through either path shows in the other.
 */
package app.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The heroes. Read from hero.json.
 */
public class HeroConfig {

    public static class Entry implements Json.Serializable {
        public int id;
        public int assetId;
        public int health;
        public int attack;
        public int prestige;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.id = value.getInt("id");
            // Only id is required; missing asset, health, attack or prestige values read as 0.
            this.assetId = value.getInt("asset_id", 0);
            this.health = value.getInt("health", 0);
            this.attack = value.getInt("attack", 0);
            this.prestige = value.getInt("prestige", 0);
        }
    }

    IntMap<Entry> entries = new IntMap<>();
    Array<Entry> list = new Array<>();

    public static HeroConfig parse(String contents, Json json, JsonReader reader) {
        HeroConfig table = new HeroConfig();
        for (JsonValue row : reader.parse(contents)) {
            Entry entry = json.readValue(Entry.class, row);
            // With rows whose ids are 1, 2, 1, the list holds three entries while get(1) returns
            // the third, since the map keeps only the last row per id.
            table.entries.put(entry.id, entry);
            table.list.add(entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this id.
     */
    public Entry get(int id) {
        return this.entries.get(id);
    }

    /**
     * All heroes in file order.
     */
    public Array<Entry> getList() {
        return this.list;
    }
}
