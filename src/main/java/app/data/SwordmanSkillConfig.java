/*
 * Parses a JSON array of active-skill rows into SkillSlot objects keyed by id, with Json.readValue
 * calling SkillSlot.read for each row. Each slot pairs its table data with a SecureInt level that
 * read never touches, so the player's level is set separately from loading.
 */
package app.data;

import app.util.SecureInt;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The swordman's active skills. Read from swordman_skill.json.
 */
public class SwordmanSkillConfig {

    public static class SkillSlot implements Json.Serializable {
        public int id;
        public int maxLevel;
        public int unlockLevel;
        public int kind;
        public int count;
        public int[] values;
        /** The player's level of this skill, -1 when not owned; ProfileManager binds it from the save. */
        public SecureInt level = new SecureInt();

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.id = value.getInt("id");
            this.maxLevel = value.getInt("max_level", 0);
            this.unlockLevel = value.getInt("unlock_level", 0);
            this.kind = value.getInt("kind", 0);
            this.count = value.getInt("count", 0);
            // values stays null when the row has no values key.
            this.values = json.readValue("values", int[].class, value);
        }
    }

    IntMap<SkillSlot> entries = new IntMap<>();

    public static SwordmanSkillConfig parse(String contents, Json json, JsonReader reader) {
        SwordmanSkillConfig table = new SwordmanSkillConfig();
        for (JsonValue row : reader.parse(contents)) {
            SkillSlot entry = json.readValue(SkillSlot.class, row);
            // Rows sharing an id overwrite each other, so the last one in the file wins.
            table.entries.put(entry.id, entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this id.
     */
    public SkillSlot getEntry(int id) {
        return this.entries.get(id);
    }

    public IntMap<SkillSlot> getEntries() {
        // The backing map itself is returned, so a caller iterating it visits every loaded slot.
        return this.entries;
    }
}
