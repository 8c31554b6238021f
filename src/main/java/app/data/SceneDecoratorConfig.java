package app.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * The scene decorators grouped by scene key. Read from scene_decorator.json.
 */
public class SceneDecoratorConfig {

    /** One decorator; layer 1 is near, 2 middle, 3 far, 4 ground, and a negative y counts from the top. */
    public static class Decorator implements Json.Serializable {
        public String key;
        public int layer;
        public String region;
        public int width;
        public int height;
        public float x;
        public float y;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.key = value.getString("key");
            this.layer = value.getInt("layer", 0);
            this.region = value.getString("region", null);
            this.width = value.getInt("width", 0);
            this.height = value.getInt("height", 0);
            this.x = value.getFloat("x", 0f);
            this.y = value.getFloat("y", 0f);
        }
    }

    ObjectMap<String, Array<Decorator>> entries = new ObjectMap<>();

    public static SceneDecoratorConfig parse(String contents, Json json, JsonReader reader) {
        SceneDecoratorConfig table = new SceneDecoratorConfig();
        for (JsonValue row : reader.parse(contents)) {
            Decorator entry = json.readValue(Decorator.class, row);
            Array<Decorator> group = table.entries.get(entry.key);
            if (group == null) {
                group = new Array<>();
                table.entries.put(entry.key, group);
            }
            group.add(entry);
        }
        return table;
    }

    /**
     * The decorators of one scene in file order; null when the key has none.
     */
    public Array<Decorator> getDecorators(String key) {
        return this.entries.get(key);
    }
}
