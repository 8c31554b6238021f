package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Game settings: the energy cap per hero level and the hero levels that unlock line skills and orbs. Read from game_config.json.
 */
public class GameDataConfig {

    public int[] maxEnergyByLevel;
    public int[] skillUnlockLevels;
    public int[] orbUnlockLevels;

    /**
     * The settings are the first row of the array.
     */
    public static GameDataConfig parse(String contents, Json json, JsonReader reader) {
        GameDataConfig config = new GameDataConfig();
        JsonValue row = reader.parse(contents).get(0);
        config.maxEnergyByLevel = json.readValue("max_energy_by_level", int[].class, row);
        config.skillUnlockLevels = json.readValue("skill_unlock_levels", int[].class, row);
        config.orbUnlockLevels = json.readValue("orb_unlock_levels", int[].class, row);
        return config;
    }
}
