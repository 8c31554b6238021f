package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import com.privodex.game.core.Mappers;

/**
 * Counts down count steps of delay seconds, showing the number left in the entity's label.
 */
public class CountdownAction extends PooledAction {
    public float delay;
    public int count;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        int left = count - (int) (elapsed / delay);
        Mappers.labels.get(e).text = left > 0 ? String.valueOf(left) : "";
        return left <= 0;
    }
}
