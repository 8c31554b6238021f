/*
 * Reads the hero skill table's JSON array into Entry objects, one new instance per row, and keys
 * them by id in an IntMap that get reads.
 */
package app.data;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The hero skills. Read from hero_skill.json.
 */
public class HeroSkillConfig {

    public static class Entry implements Json.Serializable {
        public int id;
        public String icon;
        public String name;
        /** The hero level that unlocks the skill. */
        public int level;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            // A row without id makes the parse throw; a missing icon or name stays null and a
            // missing level reads as 0.
            this.id = value.getInt("id");
            this.icon = value.getString("icon", null);
            this.name = value.getString("name", null);
            this.level = value.getInt("level", 0);
        }
    }

    IntMap<Entry> entries = new IntMap<>();

    public static HeroSkillConfig parse(String contents, Json json, JsonReader reader) {
        HeroSkillConfig table = new HeroSkillConfig();
        for (JsonValue row : reader.parse(contents)) {
            Entry entry = json.readValue(Entry.class, row);
            // On a repeated id the later row replaces the earlier one, so get returns the last row
            // in the file.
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
