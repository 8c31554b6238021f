package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rows of gem_attribute.json, a root JSON array. No code reads them yet, so they stay unparsed.
 */
public class GemAttributeConfig {

    JsonValue rows;

    public static GemAttributeConfig parse(String contents, Json json, JsonReader reader) {
        GemAttributeConfig table = new GemAttributeConfig();
        table.rows = reader.parse(contents);
        return table;
    }
}
