/*
 * Parses fly_dragon.json into a list of Timing rows in file order. The rows carry no id field, so
 * one row is told apart from another only by its index in that list. Each of the six fields is a
 * float that defaults to 0f when its key is absent, so a missing key never makes a row fail to
 * parse.
 */
package app.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The flying dragon's timings; duration is its health and rate its regeneration per second. Read from fly_dragon.json; no code looks its entries up yet.
 */
public class FlyDragonConfig {

    public static class Timing implements Json.Serializable {
        public float maxSpeed;
        public float duration;
        public float rate;
        public float decay;
        public float baseInterval;
        public float jitter;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.maxSpeed = value.getFloat("max_speed", 0f);
            this.duration = value.getFloat("duration", 0f);
            this.rate = value.getFloat("rate", 0f);
            this.decay = value.getFloat("decay", 0f);
            this.baseInterval = value.getFloat("base_interval", 0f);
            this.jitter = value.getFloat("jitter", 0f);
        }
    }

    /**
     * An Array rather than a map, since the rows have no key. Its order follows the file.
     */
    Array<Timing> entries = new Array<>();

    public static FlyDragonConfig parse(String contents, Json json, JsonReader reader) {
        FlyDragonConfig table = new FlyDragonConfig();
        for (JsonValue row : reader.parse(contents)) {
            Timing entry = json.readValue(Timing.class, row);
            table.entries.add(entry);
        }
        return table;
    }
}
