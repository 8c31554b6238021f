/*
 * Parses frame_animation.json into Particle rows keyed by their name string in an ObjectMap, so
 * get does a hash lookup by name.
 */
package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * The frame animations keyed by name. Read from frame_animation.json.
 */
public class FrameAnimationConfig {

    public static class Particle implements Json.Serializable {
        public String name;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            // name has no default, so getString throws on a row without it. Because name is the
            // map key, a repeated name keeps only the last row.
            this.name = value.getString("name");
        }
    }

    ObjectMap<String, Particle> entries = new ObjectMap<>();

    public static FrameAnimationConfig parse(String contents, Json json, JsonReader reader) {
        FrameAnimationConfig table = new FrameAnimationConfig();
        for (JsonValue row : reader.parse(contents)) {
            Particle entry = json.readValue(Particle.class, row);
            table.entries.put(entry.name, entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this name.
     */
    public Particle get(String name) {
        return this.entries.get(name);
    }
}
