/*
 * Parses boss.json, a root JSON array, into one EquipData per row, kept in file order in an Array
 * rather than a map. parse runs each row through EquipData.read, and get scans that list from the
 * start, so if two rows share an id, the first one in the file is the one returned.
 */
package app.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The boss equips. Read from boss.json.
 */
public class BossConfig {

    /**
     * One boss row. A scalar field that is missing from the row becomes 0 or 0f. The array fields
     * are built from nested JSON arrays instead.
     */
    public static class EquipData implements Json.Serializable {
        public int id;
        public int power;
        public float moveSpeed;
        public int frameDelay;
        public int slot;
        public int motion;
        public float range;
        public float defense;
        public String[] sounds;
        public int maxDrop;
        public int minDrop;
        public int[] poolValues;
        public int[] poolWeights;
        public float[] hitTimes;
        public int[] hitIds;
        public int rageSkillId;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            // id has no default, so a row without it makes getInt throw and the whole parse fails.
            this.id = value.getInt("id");
            this.power = value.getInt("power", 0);
            this.moveSpeed = value.getFloat("move_speed", 0f);
            this.frameDelay = value.getInt("frame_delay", 0);
            this.slot = value.getInt("slot", 0);
            this.motion = value.getInt("motion", 0);
            this.range = value.getFloat("range", 0f);
            this.defense = value.getFloat("defense", 0f);
            // Arrays go through Json.readValue rather than JsonValue getters so that a nested JSON
            // array becomes a Java array of the named element type.
            this.sounds = json.readValue("sounds", String[].class, value);
            this.maxDrop = value.getInt("max_drop", 0);
            this.minDrop = value.getInt("min_drop", 0);
            this.poolValues = json.readValue("pool_values", int[].class, value);
            this.poolWeights = json.readValue("pool_weights", int[].class, value);
            this.hitTimes = json.readValue("hit_times", float[].class, value);
            this.hitIds = json.readValue("hit_ids", int[].class, value);
            this.rageSkillId = value.getInt("rage_skill_id", 0);
        }
    }

    Array<EquipData> entries = new Array<>();

    public static BossConfig parse(String contents, Json json, JsonReader reader) {
        BossConfig table = new BossConfig();
        for (JsonValue row : reader.parse(contents)) {
            EquipData entry = json.readValue(EquipData.class, row);
            table.entries.add(entry);
        }
        return table;
    }

    /** The equip of boss id; null when there is none. */
    public EquipData get(int id) {
        // Linear scan, so lookup cost grows with the row count. The first match wins on duplicate
        // ids.
        for (EquipData entry : entries) {
            if (entry.id == id) {
                return entry;
            }
        }
        return null;
    }
}
