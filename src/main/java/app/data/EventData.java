/*
 * Parses orb_skills.json into LaunchEvent rows keyed by id in an IntMap. get finds one skill, and
 * getEntries exposes the whole map so callers can iterate over every skill.
 */
package app.data;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The orb skills. Read from orb_skills.json.
 */
public class EventData {

    /** An orb skill; cooldown is in seconds and type 1 has none. */
    public static class LaunchEvent implements Json.Serializable {
        public int id;
        public int type;
        public int cooldown;
        public float delay;
        public String iconName;
        public String titleKey;
        public float startMinute;
        public int durationSeconds;
        public int[] orbIndices;
        public int starCount;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            // id has no default, so a row without it makes getInt throw and the parse fails.
            this.id = value.getInt("id");
            this.type = value.getInt("type", 0);
            this.cooldown = value.getInt("cooldown", 0);
            this.delay = value.getFloat("delay", 0f);
            // The string fields default to null, not an empty string, when their key is missing.
            this.iconName = value.getString("icon_name", null);
            this.titleKey = value.getString("title_key", null);
            this.startMinute = value.getFloat("start_minute", 0f);
            this.durationSeconds = value.getInt("duration_seconds", 0);
            // orbIndices comes from a nested JSON array through Json.readValue. The other fields
            // use JsonValue getters with defaults of 0, 0f or null.
            this.orbIndices = json.readValue("orb_indices", int[].class, value);
            this.starCount = value.getInt("star_count", 0);
        }
    }

    IntMap<LaunchEvent> entries = new IntMap<>();

    public static EventData parse(String contents, Json json, JsonReader reader) {
        EventData table = new EventData();
        for (JsonValue row : reader.parse(contents)) {
            LaunchEvent entry = json.readValue(LaunchEvent.class, row);
            // A later row with the same id replaces the earlier one.
            table.entries.put(entry.id, entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this id.
     */
    public LaunchEvent get(int id) {
        return this.entries.get(id);
    }

    /**
     * Returns the live map that get also reads, shared with every caller.
     */
    public IntMap<LaunchEvent> getEntries() {
        return this.entries;
    }
}
