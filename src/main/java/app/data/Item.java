package app.data;

import app.util.SecureInt;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The orbs. Read from orbs.json.
 */
public class Item {

    public static class ItemData implements Json.Serializable {
        public int id;
        public String textureName;
        /** The player's level of this orb; ProfileManager binds it from the save. */
        public SecureInt level = new SecureInt();

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.id = value.getInt("id");
            this.textureName = value.getString("texture_name", null);
        }
    }

    IntMap<ItemData> entries = new IntMap<>();

    public static Item parse(String contents, Json json, JsonReader reader) {
        Item table = new Item();
        for (JsonValue row : reader.parse(contents)) {
            ItemData entry = json.readValue(ItemData.class, row);
            table.entries.put(entry.id, entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this id.
     */
    public ItemData get(int id) {
        return this.entries.get(id);
    }

    public IntMap<ItemData> getEntries() {
        return this.entries;
    }
}
