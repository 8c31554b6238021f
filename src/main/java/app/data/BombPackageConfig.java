package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rows of bomb_pkgs.json, a root JSON array. No code reads them yet, so they stay unparsed.
 */
public class BombPackageConfig {

    JsonValue rows;

    public static BombPackageConfig parse(String contents, Json json, JsonReader reader) {
        BombPackageConfig table = new BombPackageConfig();
        table.rows = reader.parse(contents);
        return table;
    }
}
