package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rows of gem_config.json, a root JSON array. No code reads them yet, so they stay unparsed.
 */
public class GemConfig {

    JsonValue rows;

    public static GemConfig parse(String contents, Json json, JsonReader reader) {
        GemConfig table = new GemConfig();
        table.rows = reader.parse(contents);
        return table;
    }
}
