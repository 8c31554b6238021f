package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rows of mirror_hero.json, a root JSON array. No code reads them yet, so they stay unparsed.
 */
public class MirrorHeroConfig {

    JsonValue rows;

    public static MirrorHeroConfig parse(String contents, Json json, JsonReader reader) {
        MirrorHeroConfig table = new MirrorHeroConfig();
        table.rows = reader.parse(contents);
        return table;
    }
}
