package app.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The rows of artifact_hero_skill.json, a root JSON array. No code reads them yet, so they stay unparsed.
 */
public class ArtifactHeroSkillConfig {

    JsonValue rows;

    public static ArtifactHeroSkillConfig parse(String contents, Json json, JsonReader reader) {
        ArtifactHeroSkillConfig table = new ArtifactHeroSkillConfig();
        table.rows = reader.parse(contents);
        return table;
    }
}
