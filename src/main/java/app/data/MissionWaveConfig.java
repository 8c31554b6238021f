package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rows of mission_wave.json, a root JSON array. No code reads them yet, so they stay unparsed.
 */
public class MissionWaveConfig {

    JsonValue rows;

    public static MissionWaveConfig parse(String contents, Json json, JsonReader reader) {
        MissionWaveConfig table = new MissionWaveConfig();
        table.rows = reader.parse(contents);
        return table;
    }
}
