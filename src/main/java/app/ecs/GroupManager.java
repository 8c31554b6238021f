/*
 * Keeps named lists of entities, each created on first use. Stage2.check calls deleted to remove a
 * deleted entity from every group.
 */
package app.ecs;

import app.ecs.utils.EntityArray;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Named groups of entities; a deleted entity leaves all its groups.
 */
public class GroupManager {

    private final ObjectMap<String, EntityArray<Entity>> groups = new ObjectMap<String, EntityArray<Entity>>();

    public void add(Entity entity, String group) {
        EntityArray<Entity> members = getEntities(group);
        // Removing first keeps a member from appearing twice, and re-adding moves an existing
        // member to the end of its group.
        members.remove(entity);
        members.add(entity);
    }

    public EntityArray<Entity> getEntities(String group) {
        EntityArray<Entity> members = groups.get(group);
        // An unknown name gets a new empty group that is stored, so this never returns null.
        if (members == null) {
            members = new EntityArray<Entity>();
            groups.put(group, members);
        }
        return members;
    }

    void deleted(Entity entity) {
        for (EntityArray<Entity> members : groups.values()) {
            members.remove(entity);
        }
    }
}
