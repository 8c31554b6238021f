package app.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The monsters, read from monster.json and their levels from monster_level.json.
 */
public class MonsterConfig {

    /** A monster of monster.json. */
    public static class MonsterData implements Json.Serializable {
        public int id;
        public int maxDrop;
        public int minDrop;
        public String attackSound;
        public String castSound;
        public String[] sounds;
        public int[] poolValues;
        public int[] poolWeights;
        public int motion;
        public boolean special;
        /** The level rows of monster_level.json for this monster, in file order. */
        public Array<MonsterRef> refs = new Array<>();

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.id = value.getInt("id");
            this.maxDrop = value.getInt("max_drop", 0);
            this.minDrop = value.getInt("min_drop", 0);
            this.attackSound = value.getString("attack_sound", null);
            this.castSound = value.getString("cast_sound", null);
            this.sounds = json.readValue("sounds", String[].class, value);
            this.poolValues = json.readValue("pool_values", int[].class, value);
            this.poolWeights = json.readValue("pool_weights", int[].class, value);
            this.motion = value.getInt("motion", 0);
            this.special = value.getBoolean("special", false);
        }
    }

    /** One level of a monster, a row of monster_level.json; id is the monster's id. */
    public static class MonsterRef implements Json.Serializable {
        public int id;
        public int level;
        public int power;
        public float moveSpeed;
        public int frameDelay;
        public int slot;
        public float range;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.id = value.getInt("id");
            this.level = value.getInt("level", 0);
            this.power = value.getInt("power", 0);
            this.moveSpeed = value.getFloat("move_speed", 0f);
            this.frameDelay = value.getInt("frame_delay", 0);
            this.slot = value.getInt("slot", 0);
            this.range = value.getFloat("range", 0f);
        }
    }

    IntMap<MonsterData> entries = new IntMap<>();

    public static MonsterConfig parse(String contents, String levelContents, Json json, JsonReader reader) {
        MonsterConfig table = new MonsterConfig();
        for (JsonValue row : reader.parse(contents)) {
            MonsterData monster = json.readValue(MonsterData.class, row);
            table.entries.put(monster.id, monster);
        }
        // Each level row goes to the monster its id names, which must be in monster.json.
        for (JsonValue row : reader.parse(levelContents)) {
            MonsterRef ref = json.readValue(MonsterRef.class, row);
            table.entries.get(ref.id).refs.add(ref);
        }
        return table;
    }

    /**
     * Returns null when no monster has this id.
     */
    public MonsterData get(int id) {
        return this.entries.get(id);
    }
}
