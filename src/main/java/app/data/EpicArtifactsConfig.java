/*
 * Parses epic_artifacts.json into EpicArtifactData rows keyed by id. getEntries hands out the map
 * itself, so every caller sees the same entry objects and their levels.
 */
package app.data;

import app.util.SecureInt;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The epic artifacts. Read from epic_artifacts.json.
 */
public class EpicArtifactsConfig {

    public static class EpicArtifactData implements Json.Serializable {
        public int id;
        public int count;
        public int requiredId;
        /** The player's level of this artifact; ProfileManager binds it from the save. */
        public SecureInt level = new SecureInt();

        @Override
        public void write(Json json) {
            // read-only table
        }

        /**
         * read sets only the table fields. level keeps the fresh SecureInt each entry gets when it
         * is constructed, so every parsed entry starts with its own level object.
         */
        @Override
        public void read(Json json, JsonValue value) {
            this.id = value.getInt("id");
            this.count = value.getInt("count", 0);
            this.requiredId = value.getInt("required_id", 0);
        }
    }

    IntMap<EpicArtifactData> entries = new IntMap<>();

    public static EpicArtifactsConfig parse(String contents, Json json, JsonReader reader) {
        EpicArtifactsConfig table = new EpicArtifactsConfig();
        for (JsonValue row : reader.parse(contents)) {
            EpicArtifactData entry = json.readValue(EpicArtifactData.class, row);
            table.entries.put(entry.id, entry);
        }
        return table;
    }

    /**
     * Returns the live map, not a copy. A change to the map or to an entry is seen by everyone
     * holding this config.
     */
    public IntMap<EpicArtifactData> getEntries() {
        return this.entries;
    }
}
