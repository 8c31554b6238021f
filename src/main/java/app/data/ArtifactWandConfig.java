package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rows of artifact_wand.json, a root JSON array. No code reads them yet, so they stay unparsed.
 */
public class ArtifactWandConfig {

    JsonValue rows;

    public static ArtifactWandConfig parse(String contents, Json json, JsonReader reader) {
        ArtifactWandConfig table = new ArtifactWandConfig();
        table.rows = reader.parse(contents);
        return table;
    }
}
