/*
 * Loads rows of per-level numbers, each a named LevelTable, and routes each row to one of four
 * public fields by its name. Costs and capacities are wrapped element by element in SecureInt
 * while levels stay plain ints.
 */
package app.data;

import app.util.SecureInt;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The cure upgrade costs and the land energy capacities. Read from land_energy.json.
 */
public class LandEnergyConfig {

    /** One level table; costs and capacities hold one element per level. */
    public static class LevelTable implements Json.Serializable {
        public String name;
        public int[] levels;
        public SecureInt[] costs;
        public SecureInt[] capacities;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            // The name has no default, so a row without one makes the parse throw before it is
            // routed.
            this.name = value.getString("name");
            this.levels = json.readValue("levels", int[].class, value);
            this.costs = secure(json.readValue("costs", int[].class, value));
            this.capacities = secure(json.readValue("capacities", int[].class, value));
        }

        static SecureInt[] secure(int[] values) {
            // A missing costs or capacities array reaches here as null and stays null rather than
            // becoming an empty array.
            if (values == null) {
                return null;
            }
            SecureInt[] result = new SecureInt[values.length];
            for (int i = 0; i < values.length; i++) {
                // Indexes line up with the input: costs [10, 20] become two SecureInts built from
                // 10 and 20, in that order.
                result[i] = new SecureInt(values[i]);
            }
            return result;
        }
    }

    public LevelTable cureATable;
    public LevelTable cureBTable;
    public LevelTable normal;
    public LevelTable foreign;

    /**
     * Each row names the table it fills: cureA, cureB, normal or foreign.
     */
    public static LandEnergyConfig parse(String contents, Json json, JsonReader reader) {
        LandEnergyConfig table = new LandEnergyConfig();
        for (JsonValue row : reader.parse(contents)) {
            LevelTable entry = json.readValue(LevelTable.class, row);
            // A name outside the four is dropped, a repeated name keeps the last row, and a name
            // that never appears leaves its field null.
            if ("cureA".equals(entry.name)) {
                table.cureATable = entry;
            } else if ("cureB".equals(entry.name)) {
                table.cureBTable = entry;
            } else if ("normal".equals(entry.name)) {
                table.normal = entry;
            } else if ("foreign".equals(entry.name)) {
                table.foreign = entry;
            }
        }
        return table;
    }
}
