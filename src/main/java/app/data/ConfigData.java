package app.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The wave data of one chapter, an asset that ConfigLoader loads from data/chapter_wave%d.json: a root JSON array of
 * spawns, each a monster (id and level of monster.json / monster_level.json) with its health, fight line and
 * skeleton, in the wave it belongs to. A wave's monsters come in file order.
 */
public class ConfigData {

    public static class Spawn implements Json.Serializable {
        public int wave;
        public int monster;
        public int level;
        public int lane;
        public float hp;
        public String skeleton;
        public boolean boss;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.wave = value.getInt("wave");
            this.monster = value.getInt("monster");
            this.level = value.getInt("level", 1);
            this.lane = value.getInt("lane", 2);
            this.hp = value.getFloat("hp");
            this.skeleton = value.getString("skeleton", null);
            this.boss = value.getBoolean("boss", false);
        }
    }

    public final Array<Spawn> spawns = new Array<>();

    public static ConfigData parse(String contents, Json json, JsonReader reader) {
        ConfigData data = new ConfigData();
        for (JsonValue row : reader.parse(contents)) {
            data.spawns.add(json.readValue(Spawn.class, row));
        }
        return data;
    }

    /** The spawns of one wave, in file order (a new array). */
    public Array<Spawn> wave(int wave) {
        Array<Spawn> result = new Array<>();
        for (Spawn spawn : spawns) {
            if (spawn.wave == wave) {
                result.add(spawn);
            }
        }
        return result;
    }

    /** The highest wave number. */
    public int waveCount() {
        int count = 0;
        for (Spawn spawn : spawns) {
            count = Math.max(count, spawn.wave);
        }
        return count;
    }
}
