package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.pay.AnimationPlayer;
import com.privodex.game.core.Mappers;

/**
 * After delay seconds, shows the text of key in the entity's label (when visible) for duration seconds.
 */
public class DialogAction extends PooledAction {
    public float duration;
    public float delay;
    public long time;
    public float x;
    public float width;
    public EntityArray<Entity> targets;
    public boolean visible;
    public String key;
    public String style;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        Mappers.labels.get(e).text = visible && elapsed < delay + duration ? AnimationPlayer.getText(key) : "";
        return elapsed >= delay + duration;
    }
}
