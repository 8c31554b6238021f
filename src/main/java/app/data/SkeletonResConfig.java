/*
 * Indexes Spine skeleton rows from a JSON array twice over, by numeric id for get and by name for
 * lookup, with both maps pointing at the same AssetResource instances.
 */
package app.data;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * The Spine skeletons keyed by id and by name. Read from skeleton_res.json.
 */
public class SkeletonResConfig {

    public static class AssetResource implements Json.Serializable {
        public int id;
        public String name;
        public String atlasPath;
        public String skeletonPath;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.id = value.getInt("id");
            // Unlike the paths, the name has no default: a row without it makes the parse throw,
            // which keeps every row reachable through the name map.
            this.name = value.getString("name");
            this.atlasPath = value.getString("atlas_path", null);
            this.skeletonPath = value.getString("skeleton_path", null);
        }
    }

    IntMap<AssetResource> entries = new IntMap<>();
    ObjectMap<String, AssetResource> byName = new ObjectMap<>();

    public static SkeletonResConfig parse(String contents, Json json, JsonReader reader) {
        SkeletonResConfig table = new SkeletonResConfig();
        for (JsonValue row : reader.parse(contents)) {
            AssetResource entry = json.readValue(AssetResource.class, row);
            table.entries.put(entry.id, entry);
            // The two maps overwrite independently: with rows (1, "a") and (2, "a"), get(1) still
            // returns the first row while lookup("a") returns the second.
            table.byName.put(entry.name, entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this id.
     */
    public AssetResource get(int id) {
        return this.entries.get(id);
    }

    /**
     * Returns null when no skeleton has this name.
     */
    public AssetResource lookup(String name) {
        return this.byName.get(name);
    }
}
