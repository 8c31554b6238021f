package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rows of artifact_contract.json, a root JSON array. No code reads them yet, so they stay unparsed.
 */
public class ArtifactContractConfig {

    JsonValue rows;

    public static ArtifactContractConfig parse(String contents, Json json, JsonReader reader) {
        ArtifactContractConfig table = new ArtifactContractConfig();
        table.rows = reader.parse(contents);
        return table;
    }
}
