package app.event;

import app.data.AchievementData;
import app.ecs.Entity;
import com.badlogic.gdx.utils.Pools;
import engine.component.Component;

/**
 * A pooled battle or UI event for the stage's app.render.EventBus, told apart by type (4 a hit, 10 a drop collected,
 * 13 a spawn tick, 20 start a battle, ...). It goes back to its pool after dispatch, so nobody keeps it.
 */
public class BattleEvent extends Component {

    public int type;
    /** The hitting unit of a hit (null for the environment); the drop of a drop event. */
    public Entity caster;
    /** The unit a hit lands on. */
    public Entity victim;
    public long amount;
    public int hitType;
    public int flag;
    public long param;
    public long time;
    public long direction;
    /** An index or id the UI events carry (pet slot, inventory card). */
    public int target;
    public int cardId;
    public AchievementData.CardData card;
    public long chapterId;
    public int mode;

    public static BattleEvent create(int type) {
        BattleEvent event = Pools.obtain(BattleEvent.class);
        event.type = type;
        return event;
    }

    public void init(Entity caster, Entity victim, long amount, int hitType) {
        this.caster = caster;
        this.victim = victim;
        this.amount = amount;
        this.hitType = hitType;
    }

    @Override
    protected void onFinish() {
        type = 0;
        caster = null;
        victim = null;
        amount = 0;
        hitType = 0;
        flag = 0;
        param = 0;
        time = 0;
        direction = 0;
        target = 0;
        cardId = 0;
        card = null;
        chapterId = 0;
        mode = 0;
    }
}
