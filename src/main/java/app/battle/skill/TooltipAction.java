package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.pay.AnimationPlayer;
import com.privodex.game.core.Mappers;

/**
 * After delay seconds, shows the text of key at (x, y) in the entity's label for duration seconds.
 */
public class TooltipAction extends PooledAction {
    public float duration;
    public float delay;
    public float speed;
    public float x;
    public float width;
    public float y;
    public String key;
    public String style;
    public EntityArray<Entity> targets;
    public long cooldown;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        pos(e).x = x;
        pos(e).y = y;
        Mappers.labels.get(e).text = elapsed < delay + duration ? AnimationPlayer.getText(key) : "";
        return elapsed >= delay + duration;
    }
}
