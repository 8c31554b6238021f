package app.data;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The artifacts. Read from artifact.json or artifact_tv.json.
 */
public class ArtifactConfig {

    public static class ArtifactData implements Json.Serializable {
        public int id;
        public int category;
        /** The player's level of this artifact; ProfileManager binds it from the save. */
        public int level;
        /** Diamonds one upgrade costs (ArtifactUpgradeAction). */
        public int cost;
        /** The player level a free upgrade needs (TryUpgradeArtifactAction). */
        public int requirement;
        /** What one level adds to the bonus of its category (BalanceConfig). */
        public float value;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.id = value.getInt("id");
            this.category = value.getInt("category", 0);
            this.cost = value.getInt("cost", 0);
            this.requirement = value.getInt("requirement", 0);
            this.value = value.getFloat("value", 0f);
        }
    }

    IntMap<ArtifactData> entries = new IntMap<>();

    public static ArtifactConfig parse(String contents, Json json, JsonReader reader) {
        ArtifactConfig table = new ArtifactConfig();
        for (JsonValue row : reader.parse(contents)) {
            ArtifactData entry = json.readValue(ArtifactData.class, row);
            table.entries.put(entry.id, entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this id.
     */
    public ArtifactData get(int id) {
        return this.entries.get(id);
    }

    public IntMap<ArtifactData> getEntries() {
        return this.entries;
    }
}
