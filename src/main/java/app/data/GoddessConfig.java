package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rows of goddess.json, a root JSON array. No code reads them yet, so they stay unparsed.
 */
public class GoddessConfig {

    JsonValue rows;

    public static GoddessConfig parse(String contents, Json json, JsonReader reader) {
        GoddessConfig table = new GoddessConfig();
        table.rows = reader.parse(contents);
        return table;
    }
}
