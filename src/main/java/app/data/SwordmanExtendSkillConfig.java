/*
 * Parses a JSON array of extend-skill rows into SkillData objects indexed by id. parse reads the
 * whole array, lets Json.readValue call SkillData.read on each row, and stores the result in an
 * IntMap that get looks up.
 */
package app.data;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The swordman's extend skills. Read from swordman_extend_skill.json.
 */
public class SwordmanExtendSkillConfig {

    public static class SkillData implements Json.Serializable {
        public int id;
        public int track;
        public int maxValue;
        public float[] values;
        public float[] altValues;
        public int[] counts;
        public boolean selectable;
        public int quality;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            // id is required, because getInt without a default throws when the key is absent,
            // while the scalar fields below fall back to zero or false.
            this.id = value.getInt("id");
            this.track = value.getInt("track", 0);
            this.maxValue = value.getInt("max_value", 0);
            // The three arrays have no default: a row without the key leaves the field null, so
            // callers must check before indexing.
            this.values = json.readValue("values", float[].class, value);
            this.altValues = json.readValue("alt_values", float[].class, value);
            this.counts = json.readValue("counts", int[].class, value);
            this.selectable = value.getBoolean("selectable", false);
            this.quality = value.getInt("quality", 0);
        }
    }

    IntMap<SkillData> entries = new IntMap<>();

    public static SwordmanExtendSkillConfig parse(String contents, Json json, JsonReader reader) {
        SwordmanExtendSkillConfig table = new SwordmanExtendSkillConfig();
        for (JsonValue row : reader.parse(contents)) {
            SkillData entry = json.readValue(SkillData.class, row);
            // Rows sharing an id overwrite each other, so the last one in the file wins.
            table.entries.put(entry.id, entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this id.
     */
    public SkillData get(int id) {
        return this.entries.get(id);
    }
}
