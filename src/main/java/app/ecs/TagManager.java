/*
 * Maps each tag to one entity, and Stage2.check calls deleted to drop every tag that points at a
 * deleted entity.
 */
package app.ecs;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * One entity per tag; a deleted entity loses its tags.
 */
public class TagManager {

    private final ObjectMap<String, Entity> tagged = new ObjectMap<String, Entity>();

    public void register(String tag, Entity entity) {
        // Registering a used tag replaces its entity, while one entity may hold several tags.
        tagged.put(tag, entity);
    }

    public Entity get(String tag) {
        return tagged.get(tag);
    }

    void deleted(Entity entity) {
        ObjectMap.Entries<String, Entity> entries = tagged.entries();
        while (entries.hasNext()) {
            if (entries.next().value == entity) entries.remove();
        }
    }
}
