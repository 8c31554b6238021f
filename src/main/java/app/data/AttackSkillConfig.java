package app.data;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The attack skills; ChargeSkill looks them up by its slot index. Read from attack_skill.json.
 */
public class AttackSkillConfig {

    public static class Entry implements Json.Serializable {
        public int id;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.id = value.getInt("id");
        }
    }

    IntMap<Entry> entries = new IntMap<>();

    public static AttackSkillConfig parse(String contents, Json json, JsonReader reader) {
        AttackSkillConfig table = new AttackSkillConfig();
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
