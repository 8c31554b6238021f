package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rows of dress.json, a root JSON array. No code reads them yet, so they stay unparsed.
 */
public class DressConfig {

    JsonValue rows;

    public static DressConfig parse(String contents, Json json, JsonReader reader) {
        DressConfig table = new DressConfig();
        table.rows = reader.parse(contents);
        return table;
    }
}
