package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.TextLabel;
import com.privodex.game.core.Mappers;

/**
 * After delay seconds, shows text in the entity's label for duration seconds.
 */
public class TextAction extends PooledAction {
    public float delay;
    public float duration;
    public String text;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        TextLabel label = Mappers.labels.get(e);
        label.text = elapsed < delay + duration ? text : "";
        return elapsed >= delay + duration;
    }
}
