/*
 * Loads a JSON array of per-level rows into FeaturedPetInfo objects and keeps them two ways: an
 * IntMap keyed by level for lookup and an Array in file order for iteration. Each call to parse
 * builds a fresh table, and each row goes through Json.readValue, which calls
 * FeaturedPetInfo.read, before it is put into both collections.
 */
package app.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The swordman's stats per level. Read from swordman.json.
 */
public class SkillDataSet {

    /** One swordman level; stageDuration is in ms and skillId names a passive skill (0 for none). */
    public static class FeaturedPetInfo implements Json.Serializable {
        public int level;
        public long stageDuration;
        public int skillId;
        public int power;
        public float moveSpeed;
        public int frameDelay;
        public int slot;
        public int assetId;
        public int health;
        public int attack;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            // level has no default, so a row without it makes getInt throw; every later key falls
            // back to zero when absent.
            this.level = value.getInt("level");
            this.stageDuration = value.getLong("stage_duration", 0L);
            this.skillId = value.getInt("skill_id", 0);
            this.power = value.getInt("power", 0);
            this.moveSpeed = value.getFloat("move_speed", 0f);
            this.frameDelay = value.getInt("frame_delay", 0);
            this.slot = value.getInt("slot", 0);
            this.assetId = value.getInt("asset_id", 0);
            this.health = value.getInt("health", 0);
            this.attack = value.getInt("attack", 0);
        }
    }

    IntMap<FeaturedPetInfo> entries = new IntMap<>();
    Array<FeaturedPetInfo> list = new Array<>();

    public static SkillDataSet parse(String contents, Json json, JsonReader reader) {
        SkillDataSet table = new SkillDataSet();
        for (JsonValue row : reader.parse(contents)) {
            FeaturedPetInfo entry = json.readValue(FeaturedPetInfo.class, row);
            // A repeated level overwrites the earlier row in the map, but both rows stay in list,
            // so get returns the last row with that level while getAll keeps every row.
            table.entries.put(entry.level, entry);
            table.list.add(entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this level.
     */
    public FeaturedPetInfo get(int level) {
        return this.entries.get(level);
    }

    /**
     * All levels in file order.
     */
    public Array<FeaturedPetInfo> getAll() {
        // The table's own array is returned, so a caller that changes it changes the table.
        return this.list;
    }
}
