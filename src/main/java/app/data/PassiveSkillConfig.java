/*
 * Builds a lookup of passive skills by id from a JSON array: parse turns each row into a new
 * SkillInfo through its read method and stores it in an IntMap, and get returns that stored
 * instance.
 */
package app.data;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The passive skills; score, speed, power, damage and defense are percentages. Read from passive_skill.json.
 */
public class PassiveSkillConfig {

    public static class SkillInfo implements Json.Serializable {
        public int id;
        public int score;
        public int speed;
        public int power;
        public int damage;
        public int defense;
        public String iconName;
        public String nameKey;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            // Only id is required; a row that omits any of the five stat fields gets 0 for it, and
            // a missing icon or name key stays null.
            this.id = value.getInt("id");
            this.score = value.getInt("score", 0);
            this.speed = value.getInt("speed", 0);
            this.power = value.getInt("power", 0);
            this.damage = value.getInt("damage", 0);
            this.defense = value.getInt("defense", 0);
            this.iconName = value.getString("icon_name", null);
            this.nameKey = value.getString("name_key", null);
        }
    }

    IntMap<SkillInfo> entries = new IntMap<>();

    public static PassiveSkillConfig parse(String contents, Json json, JsonReader reader) {
        PassiveSkillConfig table = new PassiveSkillConfig();
        for (JsonValue row : reader.parse(contents)) {
            SkillInfo entry = json.readValue(SkillInfo.class, row);
            // A repeated id replaces the earlier row, so the last one in the file is the one get
            // returns.
            table.entries.put(entry.id, entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this id.
     */
    public SkillInfo get(int id) {
        return this.entries.get(id);
    }
}
