package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rows of conversation.json, a root JSON array. No code reads them yet, so they stay unparsed.
 */
public class ConversationConfig {

    JsonValue rows;

    public static ConversationConfig parse(String contents, Json json, JsonReader reader) {
        ConversationConfig table = new ConversationConfig();
        table.rows = reader.parse(contents);
        return table;
    }
}
