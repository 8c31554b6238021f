package app.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The talents that raise buff gauges. Read from battle_buff.json.
 */
public class BattleBuffConfig {

    /** Raises the gauge of buffId by bonus while the player has requiredId. */
    public static class Talent implements Json.Serializable {
        public int buffId;
        public int requiredId;
        public int bonus;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.buffId = value.getInt("buff_id", 0);
            this.requiredId = value.getInt("required_id", 0);
            this.bonus = value.getInt("bonus", 0);
        }
    }

    Array<Talent> entries = new Array<>();

    public static BattleBuffConfig parse(String contents, Json json, JsonReader reader) {
        BattleBuffConfig table = new BattleBuffConfig();
        for (JsonValue row : reader.parse(contents)) {
            Talent entry = json.readValue(Talent.class, row);
            table.entries.add(entry);
        }
        return table;
    }

    /**
     * The first talent for this buff id, or null.
     */
    public Talent findByBuff(int buffId) {
        for (Talent talent : this.entries) {
            if (talent.buffId == buffId) {
                return talent;
            }
        }
        return null;
    }
}
