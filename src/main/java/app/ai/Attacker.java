/*
 * Strikes the entity held in the combatant's owner field once at least a second has built up and
 * that entity is alive and in reach. Each strike plays the attack animation, dispatches a hit
 * event (type 4) with a rolled attack amount, and stores a rolled value in ready. Callers then
 * query or take those values with isReady and consume.
 */
package app.ai;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.event.BattleEvent;
import app.helper.BattleHelper;
import app.render.EventBus;
import battle.component.Combatant;
import com.badlogic.gdx.utils.IntArray;

/**
 * Strikes the unit's target once a second while it is in reach; each blow rolls a skill slot
 * (Combatant.rollNextValue) that stays ready until consumed.
 */
public class Attacker extends Behavior {

    private final IntArray ready = new IntArray();
    private float timer;

    @Override
    protected boolean act(Stage2 stage, float delta) {
        Combatant combatant = combatant();
        Entity target = combatant.owner;
        timer += delta;
        // The timer keeps growing while the target is away, so after 3 s out of reach the blow
        // lands on the first in-reach frame.
        if (target == null || target.id == -1 || !inReach(target) || timer < 1f) {
            return false;
        }
        timer = 0f;
        BattleHelper.startAnimation(owner, combatant.attackAnimation, false, true, 1f);
        BattleEvent event = BattleEvent.create(4);
        event.init(owner, target, (long) combatant.rollAttack(), 1);
        stage.getSystem(EventBus.class).dispatch(event);
        // Values may repeat, and consume removes only one copy of a value per call.
        ready.add(combatant.rollNextValue());
        return true;
    }

    public boolean isReady(int slot) {
        return ready.contains(slot);
    }

    public void consume(int slot) {
        ready.removeValue(slot);
    }

    public int readyCount() {
        return ready.size;
    }

    public void clear() {
        ready.clear();
        timer = 0f;
    }
}
