package app.battle.skill;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;
import battle.component.AnimationPlayer;
import com.badlogic.gdx.utils.Array;

/**
 * After delay seconds, queues the animations names one after another on track type at speed, and ends.
 */
public class NameListAction extends PooledAction {
    public int type;
    public float delay;
    public float speed;
    public final Array<String> names = new Array<String>();

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        AnimationPlayer player = Assets.animations.get(e);
        player.state.setTimeScale(speed);
        for (String name : names) {
            player.queueAnimation(type, name, false);
        }
        return true;
    }
}
