package app.ui.dialog;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The badges keyed by id; each belongs to a pet (ownerId, a pet id) and raises its unit to level. Read from
 * badge.json.
 */
public class UnitTable {

    public static class UnitData implements Json.Serializable {
        public int id;
        public String name;
        public String iconName;
        public int ownerId;
        public int level;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.id = value.getInt("id");
            this.name = value.getString("name", null);
            this.iconName = value.getString("icon_name", null);
            this.ownerId = value.getInt("owner_id", 0);
            this.level = value.getInt("level", 0);
        }
    }

    IntMap<UnitData> entries = new IntMap<>();

    public static UnitTable parse(String contents, Json json, JsonReader reader) {
        UnitTable table = new UnitTable();
        for (JsonValue row : reader.parse(contents)) {
            UnitData entry = json.readValue(UnitData.class, row);
            table.entries.put(entry.id, entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this id.
     */
    public UnitData get(int id) {
        return this.entries.get(id);
    }
}
