/*
 * Parses color_dragon.json into one SkillLevel per row, keyed by its level rather than an id, so
 * get(level) returns that level's talent and contract bonuses directly.
 */
package app.data;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The colour dragon's bonuses per level. Read from color_dragon.json.
 */
public class ColorDragonConfig {

    public static class SkillLevel implements Json.Serializable {
        public int level;
        public int talentBonus;
        public int contractBonus;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            // level is the map key and has no default, so a row without it makes getInt throw. If
            // two rows share a level, the later one is kept.
            this.level = value.getInt("level");
            this.talentBonus = value.getInt("talent_bonus", 0);
            this.contractBonus = value.getInt("contract_bonus", 0);
        }
    }

    IntMap<SkillLevel> entries = new IntMap<>();

    public static ColorDragonConfig parse(String contents, Json json, JsonReader reader) {
        ColorDragonConfig table = new ColorDragonConfig();
        for (JsonValue row : reader.parse(contents)) {
            SkillLevel entry = json.readValue(SkillLevel.class, row);
            table.entries.put(entry.level, entry);
        }
        return table;
    }

    /**
     * Returns null when no entry has this level.
     */
    public SkillLevel get(int level) {
        // A level with no row, for example one above the highest in the file, gives null rather
        // than the nearest lower level.
        return this.entries.get(level);
    }
}
