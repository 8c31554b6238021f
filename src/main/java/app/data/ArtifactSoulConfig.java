package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rows of artifact_soul.json, a root JSON array. No code reads them yet, so they stay unparsed.
 */
public class ArtifactSoulConfig {

    JsonValue rows;

    public static ArtifactSoulConfig parse(String contents, Json json, JsonReader reader) {
        ArtifactSoulConfig table = new ArtifactSoulConfig();
        table.rows = reader.parse(contents);
        return table;
    }
}
