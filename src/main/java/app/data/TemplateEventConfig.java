package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rows of template_event.json, a root JSON array. No code reads them yet, so they stay unparsed.
 */
public class TemplateEventConfig {

    JsonValue rows;

    public static TemplateEventConfig parse(String contents, Json json, JsonReader reader) {
        TemplateEventConfig table = new TemplateEventConfig();
        table.rows = reader.parse(contents);
        return table;
    }
}
