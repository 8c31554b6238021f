package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rows of monster_generate_template.json, a root JSON array. No code reads them yet, so they stay unparsed.
 */
public class MonsterGenerateTemplate {

    JsonValue rows;

    public static MonsterGenerateTemplate parse(String contents, Json json, JsonReader reader) {
        MonsterGenerateTemplate table = new MonsterGenerateTemplate();
        table.rows = reader.parse(contents);
        return table;
    }
}
