package app.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The orb skill slots and their unlock costs. Read from orb_skill_slot.json; no code looks its entries up yet.
 */
public class OrbSkillSlotConfig {

    public static class OrbSlotInfo implements Json.Serializable {
        public int unlockCost;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.unlockCost = value.getInt("unlock_cost", 0);
        }
    }

    Array<OrbSlotInfo> entries = new Array<>();

    public static OrbSkillSlotConfig parse(String contents, Json json, JsonReader reader) {
        OrbSkillSlotConfig table = new OrbSkillSlotConfig();
        for (JsonValue row : reader.parse(contents)) {
            OrbSlotInfo entry = json.readValue(OrbSlotInfo.class, row);
            table.entries.add(entry);
        }
        return table;
    }

    /**
     * The row for the slot unlocked after the given number of slots; null past the last row.
     */
    public OrbSlotInfo get(int index) {
        return index < this.entries.size ? this.entries.get(index) : null;
    }
}
