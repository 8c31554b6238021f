/*
 * Parses bullet.json, a root JSON array, into one SpellConfig per row, keyed by id in an IntMap so
 * get is a hash lookup. A later row with the same id replaces an earlier one, because IntMap.put
 * overwrites the value.
 */
package app.data;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The spells (bullets). Read from bullet.json.
 */
public class BulletConfig {

    public static class SpellConfig implements Json.Serializable {
        public int id;
        public float speed;
        public float spin;
        public float scale;
        public int mode;
        public int kind;
        public int radius;
        public int width;
        public int height;
        public String startSound;
        public String hitSound;
        public String effectName;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            // id has no default, so a row without it makes getInt throw.
            this.id = value.getInt("id");
            // Numeric fields fall back to 0 or 0f, so a row without speed or scale yields 0.
            this.speed = value.getFloat("speed", 0f);
            this.spin = value.getFloat("spin", 0f);
            this.scale = value.getFloat("scale", 0f);
            this.mode = value.getInt("mode", 0);
            this.kind = value.getInt("kind", 0);
            this.radius = value.getInt("radius", 0);
            this.width = value.getInt("width", 0);
            this.height = value.getInt("height", 0);
            // A row without a sound or effect key leaves that field null, not an empty string, so
            // any code that loads it must handle null.
            this.startSound = value.getString("start_sound", null);
            this.hitSound = value.getString("hit_sound", null);
            this.effectName = value.getString("effect_name", null);
        }
    }

    IntMap<SpellConfig> entries = new IntMap<>();

    public static BulletConfig parse(String contents, Json json, JsonReader reader) {
        BulletConfig table = new BulletConfig();
        for (JsonValue row : reader.parse(contents)) {
            SpellConfig entry = json.readValue(SpellConfig.class, row);
            table.entries.put(entry.id, entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this id.
     */
    public SpellConfig get(int id) {
        return this.entries.get(id);
    }
}
