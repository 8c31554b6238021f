package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rows of nana_skill.json, a root JSON array. No code reads them yet, so they stay unparsed.
 */
public class NanaSkillConfig {

    JsonValue rows;

    public static NanaSkillConfig parse(String contents, Json json, JsonReader reader) {
        NanaSkillConfig table = new NanaSkillConfig();
        table.rows = reader.parse(contents);
        return table;
    }
}
