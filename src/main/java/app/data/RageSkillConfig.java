/*
 * Reads rage skills from a JSON array into SkillData objects keyed by id; each row also fills its
 * own IntWeightedPool from two arrays, and since every row builds a new SkillData, no pool is
 * shared between skills.
 */
package app.data;

import app.util.IntWeightedPool;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rage skills. Read from rage_skill.json.
 */
public class RageSkillConfig {

    public static class SkillData implements Json.Serializable {
        public int id;
        public int count;
        public float minTime;
        public float maxTime;
        /** Weighted hit ids, from the arrays ids and weights. */
        public IntWeightedPool idPool = new IntWeightedPool();

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.id = value.getInt("id");
            this.count = value.getInt("count", 0);
            // A missing count reads as 0 and missing time bounds as 0f.
            this.minTime = value.getFloat("min_time", 0f);
            this.maxTime = value.getFloat("max_time", 0f);
            // ids and weights are read as separate int arrays and passed together in a single
            // call; an array absent from the row is passed as null.
            this.idPool.addAll(json.readValue("ids", int[].class, value), json.readValue("weights", int[].class, value));
        }
    }

    IntMap<SkillData> entries = new IntMap<>();

    public static RageSkillConfig parse(String contents, Json json, JsonReader reader) {
        RageSkillConfig table = new RageSkillConfig();
        for (JsonValue row : reader.parse(contents)) {
            SkillData entry = json.readValue(SkillData.class, row);
            // The last row with a given id is the one kept.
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
