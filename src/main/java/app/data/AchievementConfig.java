/*
 * Turns a JSON array of achievement rows into a table keyed by achievement id. parse walks each
 * top-level element of the parsed contents, lets Json build an Achievement through its read
 * method, and stores it under its id, so a later row with the same id replaces an earlier one.
 */
package app.data;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The achievements; mode 1 is hero mode, 2 dragon mode. Read from achievement.json.
 */
public class AchievementConfig {

    public static class Achievement implements Json.Serializable {
        public int id;
        public int mode;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            // The id has no default, so a row without "id" fails to read, while a missing mode
            // falls back to 0.
            this.id = value.getInt("id");
            this.mode = value.getInt("mode", 0);
        }
    }

    IntMap<Achievement> entries = new IntMap<>();

    public static AchievementConfig parse(String contents, Json json, JsonReader reader) {
        AchievementConfig table = new AchievementConfig();
        for (JsonValue row : reader.parse(contents)) {
            Achievement entry = json.readValue(Achievement.class, row);
            table.entries.put(entry.id, entry);
        }
        return table;
    }

    public IntMap<Achievement> getEntries() {
        return this.entries;
    }
}
