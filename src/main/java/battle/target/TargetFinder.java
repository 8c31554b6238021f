package battle.target;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.utils.EntityArray;
import com.privodex.game.core.Mappers;

/**
 * Picks the monsters closest to the player's base.
 */
public class TargetFinder {

    /**
     * Up to max monsters, those with the smallest x first, in a new list; null when there is none.
     */
    public static EntityArray<Entity> find(int max) {
        EntityArray<Entity> monsters = Assets.monsters;
        if (monsters.size() == 0) {
            return null;
        }
        EntityArray<Entity> found = new EntityArray<Entity>();
        for (int i = 0; i < monsters.size(); i++) {
            found.add(monsters.get(i));
        }
        found.sort((a, b) -> Float.compare(Mappers.Positions.get(a).x, Mappers.Positions.get(b).x));
        while (found.size() > max) {
            found.remove(found.get(found.size() - 1));
        }
        return found;
    }
}
