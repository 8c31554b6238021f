package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.pay.AnimationPlayer;
import com.privodex.game.core.Mappers;

/**
 * Shows the text of key in the entity's label at height y; when blocking, the states below wait repeat times period ms.
 */
public class MessageAction extends PooledAction {
    public float speed;
    public long period;
    public int repeat;
    public float y;
    public String key;
    public float width;
    public boolean blocking;
    public int mode;

    @Override
    protected void begin(Stage2 world, Entity e) {
        Mappers.labels.get(e).text = AnimationPlayer.getText(key);
        pos(e).y = y;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return !blocking || millis() >= period * repeat;
    }
}
