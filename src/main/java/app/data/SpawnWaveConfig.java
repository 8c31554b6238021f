package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rows of spawn_wave_config.json, a root JSON array. No code reads them yet, so they stay unparsed.
 */
public class SpawnWaveConfig {

    JsonValue rows;

    public static SpawnWaveConfig parse(String contents, Json json, JsonReader reader) {
        SpawnWaveConfig table = new SpawnWaveConfig();
        table.rows = reader.parse(contents);
        return table;
    }
}
