package app.data;

import app.util.IntWeightedPool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The battle stage definitions, one per game mode. Read from magic_bubble.json.
 */
public class MagicBubbleConfig {

    /** One stage; lineCosts, rates and lastLines hold one element per wave, mode 102 has free cooldowns. */
    public static class MagicBubble implements Json.Serializable {
        public int mode;
        public int type;
        public boolean boss;
        public int[] lineCosts;
        public int[] rates;
        public int[] lastLines;
        /** Weighted magic card ids, from the arrays card_ids and card_weights. */
        public IntWeightedPool cardPool = new IntWeightedPool();

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.mode = value.getInt("mode", 0);
            this.type = value.getInt("type", 0);
            this.boss = value.getBoolean("boss", false);
            this.lineCosts = json.readValue("line_costs", int[].class, value);
            this.rates = json.readValue("rates", int[].class, value);
            this.lastLines = json.readValue("last_lines", int[].class, value);
            this.cardPool.addAll(json.readValue("card_ids", int[].class, value), json.readValue("card_weights", int[].class, value));
        }

        public boolean hasBoss() {
            return this.boss;
        }
    }

    Array<MagicBubble> entries = new Array<>();

    public static MagicBubbleConfig parse(String contents, Json json, JsonReader reader) {
        MagicBubbleConfig table = new MagicBubbleConfig();
        for (JsonValue row : reader.parse(contents)) {
            MagicBubble entry = json.readValue(MagicBubble.class, row);
            table.entries.add(entry);
        }
        return table;
    }

    /** The stage definition of a game mode: the entry at that index (0 the chapters, 1 the vestige). */
    public MagicBubble get(int mode) {
        return this.entries.get(mode);
    }
}
